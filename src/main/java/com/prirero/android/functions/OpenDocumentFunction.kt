package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.di.Injector
import o.Logger

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        try {
            // Missing parameters are sent as an empty map. A script failure is logged, not
            // rethrown.
            Injector.appScriptsExecutor.executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
