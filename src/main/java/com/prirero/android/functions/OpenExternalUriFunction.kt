/*
 * Opens the "uri" parameter in the custom-tab destination; when the parameter is absent, nothing
 * happens.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.grainger.nssm2020.R
import com.prirero.android.fragments.customtab.customTabArguments

class OpenExternalUriFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        getParameters()[uriParameter]?.let {
            fragment.findNavController().navigate(
                R.id.to_custom_tab,
                customTabArguments(it as String)
            )
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}
