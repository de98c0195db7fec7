/*
 * Describes one bottom navigation entry read from JSON by Jackson, and keeps its badge count
 * current when the badge node holds a "ds" object. initBadge turns that node into a DataSource,
 * builds a SourceLoader keyed by the item id, loads once, then registers a local broadcast
 * receiver so each matching reload trigger loads again. Each load reports the first Badge value to
 * the listener with the item's position. Callers pair initBadge with unregisterItemReload.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.AppComponents
import o.App

data class BottomNavItem(@JsonProperty("_id") val id: String = "",
                         @JsonProperty("title") val title: String = "",
                         @JsonProperty("img") val imgUrl: String = "",
                         @JsonProperty("badge") val badgeNode: JsonNode? = null,
                         @JsonProperty("actions") val actions: List<Map<String, Any>> = ArrayList()) : Serializable {

    // Reloads the badge whenever one of the data source's reload triggers fires.
    private val badgesReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }
    }

    private fun registerItemReload(triggers: ReloadTriggers) {
        LocalBroadcastManager.getInstance(App.get()).registerReceiver(badgesReceiver, AppReloadFilter(triggers))
    }

    fun unregisterItemReload() {
        LocalBroadcastManager.getInstance(App.get()).unregisterReceiver(badgesReceiver)
    }

    /**
     * Declared in the body, so these fields are left out of the data class equals, hashCode and
     * copy.
     */
    var drawable: Drawable? = null
    var position = 0
    private var listener: OnBottomNavigationItemReload? = null
    var ds: DataSource? = null
    private var sourceLoader: SourceLoader? = null

    fun initBadge(listener: OnBottomNavigationItemReload) {
        // A missing badge or "ds" key leaves listener, ds and loader unset, so later loads do
        // nothing.
        if (badgeNode == null || badgeNode.get("ds") == null) {
            return
        }
        this.listener = listener
        ds = ObjectMapperFactory.getMapper().convertValue<DataSource>(badgeNode.path("ds"), DataSource::class.java)

        // Loads before registering, so the badge shows before any trigger fires.
        ds?.let { dataSource ->
            sourceLoader = SourceLoader.forDataSource(dataSource, id)
            updateBadgeFromDs()
            registerItemReload(dataSource.reloadTriggers)
        }

    }

    // Loads the badge from the data source and hands the first value to the listener.
    private fun updateBadgeFromDs() {
        AppComponents.scope.launch {
            // firstOrNull takes only the first emission and yields null on an empty flow, which
            // sends nothing to the listener.
            val badge = sourceLoader?.load<Badge>()?.firstOrNull()
            if (badge != null) {
                // position is read when the result arrives, not when the load starts.
                listener?.reloadBadge(position, badge.badge, badge.displayEmptyBadge)
            }
        }
    }

    interface OnBottomNavigationItemReload {
        fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
    }

    companion object {
        private const val serialVersionUID = 8035436846343222708L
    }
}
