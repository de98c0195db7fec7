/*
 * Wraps the list of requirements, empty until set.
 */
package com.prirero.android.legalrequirements.data

/** Body of legal/requirements/<brand>[/<code>]. */
class LegalRequirements {
    var legalRequirements: List<LegalRequirement> = emptyList()
}
