package com.prirero.android.fragments.utils

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import o.AnalyticsDispatcher
import o.AppComponents
import o.NavActionMenuListener
import o._startTrueToken

/**
 * Base of the newer server-driven screens: the content layout is given to the constructor and the
 * nav document, always present, comes from the arguments under "nav_doc". While started, app
 * reloads matching the document's reload triggers reach onReloadTriggered.
 */
abstract class NavFrg<ND : NavDoc>(contentLayoutId: Int = 0) : CoreFragment(contentLayoutId) {

    @Suppress("UNCHECKED_CAST")
    val navDoc: ND by lazy { requireArguments().getSerializable("nav_doc") as ND }

    private var reloadReceiver: BaseAppReloadReceiver? = null

    open val appReloadReceiver: BaseAppReloadReceiver
        get() = object : BaseAppReloadReceiver() {
            override fun handleReloadIntent(intent: Intent) {
                this@NavFrg.onReloadTriggered()
            }
        }

    open val reloadTriggers: ReloadTriggers
        get() = ReloadTriggers().apply {
            navDoc.dataSource?.let { addAll(it.reloadTriggers) }
        }

    /** Screens that show reloadable data reload it here; by default a reload changes nothing. */
    open fun onReloadTriggered() {}

    open fun providesOptionsMenu() = false

    /** The app's contrast mode, which the screens theme their views by. */
    val contrastModeHelper: ContrastModeHelper get() = AppComponents.contrastModeHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(providesOptionsMenu())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menu = toolbar?.menu ?: return
        navDoc.navigationBarActions?.forEach { action ->
            menu.add(action.title).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                setOnMenuItemClickListener(NavActionMenuListener(this@NavFrg, action))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (reloadReceiver == null) {
            reloadReceiver = appReloadReceiver.also {
                LocalBroadcastManager.getInstance(requireContext()).registerReceiver(it, AppReloadFilter(reloadTriggers))
            }
        }
    }

    /**
     * Each time the screen shows, its nav document is tracked as a nav event: the dispatcher pairs
     * this start with the end that onPause hands it and routes the event with the time shown.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.getInstance().onEvent(_startTrueToken(this))
    }

    override fun onPause() {
        AnalyticsDispatcher.getInstance().onEvent(_startTrueToken(this))
        super.onPause()
    }

    override fun onStop() {
        reloadReceiver?.let { LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it) }
        reloadReceiver = null
        super.onStop()
    }

    /** Runs the action's app script with its params. */
    fun handleNavigationAction(action: NavigationBarAction) {
        AppComponents.appScriptsExecutor.executeAppScript(action.path, action.cloneParams())
    }
}
