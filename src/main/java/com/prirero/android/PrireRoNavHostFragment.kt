package com.prirero.android

import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import o.`AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3`

class PrireRoNavHostFragment : NavHostFragment() {
    override fun onCreateNavController(navController: `AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3`) {
        // Super runs first so the controller's default setup is done before the extra navigator is
        // added.
        super.onCreateNavController(navController)
        // context is null when the fragment is not attached, and then no navigator is added.
        context?.let { context ->
            // Register the navigator on the controller's navigator provider
            navController.AudioAttributesImplBaseParcelizer.read(ChromeCustomTabsNavigator(context))
        }
    }

}
