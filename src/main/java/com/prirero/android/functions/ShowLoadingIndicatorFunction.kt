/*
 * Switches the host activity's loading indicator from the "enabled" parameter; a missing or
 * non-Boolean value means off, and a host that is not a PrireRoActivity is ignored.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        val prireroActivity: PrireRoActivity? = root.activity as? PrireRoActivity
        if (prireroActivity != null) {
            prireroActivity.setLoading(
                parameters["enabled"] as? Boolean ?: false
            )
        }
    }
}
