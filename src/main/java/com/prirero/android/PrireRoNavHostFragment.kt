/*
 * Extends the navigation host so each controller it creates can also use
 * ChromeCustomTabsNavigator, which is registered after the default setup only when a context is
 * available.
 */
package com.prirero.android

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

class PrireRoNavHostFragment : NavHostFragment() {
    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        context?.let { context ->
            // Register the navigator on the controller's navigator provider
            navController.navigatorProvider.addNavigator(ChromeCustomTabsNavigator(context))
        }
    }

}
