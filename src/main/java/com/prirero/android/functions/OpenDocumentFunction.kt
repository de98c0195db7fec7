/*
 * Passes this function's parameters, or an empty map when there are none, to the "openDocument"
 * app script, and reports any exception instead of throwing it.
 */
package com.prirero.android.functions

import o.AppComponents
import androidx.fragment.app.Fragment
import o.Logger

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        try {
            AppComponents.appScriptsExecutor.executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
