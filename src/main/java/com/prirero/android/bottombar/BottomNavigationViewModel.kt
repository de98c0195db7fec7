/*
 * Keeps the bottom bar's shared tab state and turns badge updates from items into LiveData events
 * for the view. Reload broadcasts unregister the current items and reload the source. A new list
 * then passes through initBadges, which numbers the items and links them to this model.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.ViewModel
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.utils.ReloadTriggers
import com.grainger.nssm2020.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.ds.SourceLoader
import o.ParamPair
import o.Logger
import o.SingleLiveEvent
import o.AppComponents

class BottomNavigationViewModel(
    private val localBroadcaster: LocalBroadcastManager = AppComponents.localBroadcaster
) : ViewModel(), BottomNavItem.OnBottomNavigationItemReload {

    companion object {
        /**
         * Lives in the companion object, so every instance of the model shares one selected tab.
         */
        var selectedTabId: Int = R.id.fragment_home

        @Suppress("MagicNumber")
        val tabIdByPosition: Map<Int, Int> = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )

        /**
         * For every action of the item, adds "_tab_id" set to the item's position as text, then
         * posts that action. The parameter is added before posting so that the executor sees it.
         */
        fun addTabIdToActions(selectedItem: BottomNavItem) {
            selectedItem.actions.forEach { action ->
                PrireRoFunction.addParam(action, ParamPair("_tab_id", selectedItem.position.toString()))
                AppComponents.appScriptsExecutor.postFunction(action)
            }
        }

        /**
         * A single companion-level map, shared by all instances and never cleared here.
         */
        val navDirections = HashMap<Int, NavDirectionsType>()
    }

    data class BadgeEvent(val event: Event, val position: Int, val value: Int) {
        enum class Event {
            Show, Remove
        }

        /**
         * Used for Remove events, where the value is always 0.
         */
        constructor(event: Event, position: Int) : this(event, position, 0)
    }

    /**
     * Must be assigned before a reload broadcast arrives, or the receiver fails on a lateinit that
     * was never set.
     */
    lateinit var sourceLoader: SourceLoader
    private var selectedIndex: Int = 0
    /**
     * Must be assigned before unregisterItems or onCleared runs; a null value inside it is treated
     * as an empty list.
     */
    lateinit var bottomNavItems: LiveData<List<BottomNavItem>>

    internal val reloadSignal = SingleLiveEvent<Void>()
    val badgeEvents = MutableLiveData<BadgeEvent>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.log("update received")
            // Stale items stop reporting reloads before the source is fetched again.
            unregisterItems()
            sourceLoader.reload(false)
        }
    }

    /** The bar's source is loaded again whenever one of its data source's reload triggers fires. */
    fun listenForReloads(triggers: ReloadTriggers) {
        localBroadcaster.registerReceiver(receiver, AppReloadFilter(triggers))
    }

    fun unregisterItems() {
        bottomNavItems.value.orEmpty().forEach {
            it.unregisterItemReload()
        }
    }

    /**
     * Positions follow list order: three items get 0, 1 and 2. These match the positions that
     * later reach reloadBadge and addTabIdToActions.
     */
    fun initBadges(bottomNavItems: List<BottomNavItem>): List<BottomNavItem> {
        bottomNavItems.forEachIndexed { index, bottomNavItem ->
            bottomNavItem.position = index
            bottomNavItem.initBadge(this)
        }
        return bottomNavItems
    }

    override fun onCleared() {
        super.onCleared()
        localBroadcaster.unregisterReceiver(receiver)
        unregisterItems()
    }

    /**
     * Worked cases: value 0 without displayEmptyBadge gives Remove. Value 0 with displayEmptyBadge
     * gives Show with 0. Value 5 gives Show with 5. Setting LiveData.value must happen on the main
     * thread.
     */
    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        if (value <= 0 && !displayEmptyBadge) {
            badgeEvents.value = BadgeEvent(BadgeEvent.Event.Remove, position)
        } else {
            badgeEvents.value = BadgeEvent(BadgeEvent.Event.Show, position, value)
        }
    }
}
