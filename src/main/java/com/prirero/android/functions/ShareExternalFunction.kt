/*
 * Hands the "params" map to ShareHelper for the given fragment; a missing or non-map value does
 * nothing, and any exception is reported through Logger.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.helpers.ShareHelper

import o.Logger

class ShareExternalFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            (parameters["params"] as? Map<*, *>)?.let {
                ShareHelper().share(fragment, it)
            }
        } catch (exc: Exception) {
            Logger.report(exc)
        }
    }
}
