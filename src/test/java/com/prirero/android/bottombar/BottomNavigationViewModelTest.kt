/*
 * Builds the bottom bar's items from a JSON source through ReferenceBottomNavItemsFlow and
 * BottomNavItemsFlow. It checks each item's position and the badge events the view model emits.
 * Events are gathered by an observeForever on badgeEvents, which is registered before the items
 * are built.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.BottomNavigationViewModel.BadgeEvent
import com.prirero.android.bottombar.BottomNavigationViewModel.BadgeEvent.Event
import com.prirero.android.start.AppStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewModelTest {

    /**
     * The bar's items, as its source gives them, take their tab from their order; each badge
     * source shows its count, a zero count only when the source asks for an empty badge.
     */
    @Test
    fun tabsFollowTheSourceOrderAndBadgesTheirCounts() {
        AppStart.launch()
        val model = BottomNavigationViewModel()
        val events = mutableListOf<BadgeEvent>()
        model.badgeEvents.observeForever { events += it }
        // Builds an item's badge JSON with the given enum params.
        fun badge(params: String) = """"badge": {"ds": {"type": "enum", "params": $params}}"""
        val source = """[{"_id": "home", "title": "Home"},
            {"_id": "people", "title": "Attendees", ${badge("""{"badge": 2}""")}},
            {"_id": "inbox", "title": "Inbox", ${badge("""{"badge": 0, "displayEmptyBadge": true}""")}},
            {"_id": "menu", "title": "Menu", ${badge("""{"badge": 0}""")}}]"""
        val items = runBlocking {
            BottomNavItemsFlow(ReferenceBottomNavItemsFlow(flowOf(source), BottomNavItemListReference()), model).first()
        }
        AppStart.idle()
        // Positions follow the array order, starting at 0.
        assertEquals(listOf("Home" to 0, "Attendees" to 1, "Inbox" to 2, "Menu" to 3), items.map { it.title to it.position })
        // Attendees at 1 shows 2, and Inbox at 2 shows 0 because displayEmptyBadge is set. Menu at
        // 3 has a zero count without that flag, so its badge is removed. Home has no badge and
        // emits nothing. Comparing as sets ignores the order of the events.
        assertEquals(setOf(BadgeEvent(Event.Show, 1, 2), BadgeEvent(Event.Show, 2, 0), BadgeEvent(Event.Remove, 3)), events.toSet())
    }
}
