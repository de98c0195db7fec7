package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Loads the legal requirements of a brand (or of one event, by the short code of its activation
 * code) and keeps the ids of those the user accepted, for the app and for the event.
 */
interface LegalRequirementsManager {

    fun getLegalRequirementsForBrand(brand: String, callback: LoadLegalRequirementsCallback, callerClassName: String)

    fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String, callback: LoadLegalRequirementsCallback,
                                                 callerClassName: String)

    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getAppLegalRequirementsAcceptedIds(): Set<String>

    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun clearEventLegalRequirementsAcceptedIds()

    fun getEventLegalRequirementsAcceptedIds(): Set<String>

    /** Told on the main thread how a load ended; missing means there is nothing to accept. */
    interface LoadLegalRequirementsCallback {
        fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>)

        fun onDownloadFailed(throwable: Throwable)

        fun onDownloadMissing()
    }
}
