package com.prirero.android.fragments.utils

import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.NavDoc
import o.AppComponents

/**
 * Base of the newer server-driven screens: NavFragment's (the nav document from the arguments under
 * "nav_doc", the reload receiver, the navigation bar actions and the nav events), with the content
 * layout given to the constructor and no nav view.
 */
abstract class NavFrg<ND : NavDoc>(contentLayoutId: Int = 0) : NavFragment<ND, Any?>(contentLayoutId) {

    /** Screens that show reloadable data reload it here; by default a reload changes nothing. */
    override fun onReloadTriggered() {}

    /** The app's contrast mode, which the screens theme their views by. */
    val contrastModeHelper: ContrastModeHelper get() = AppComponents.contrastModeHelper
}
