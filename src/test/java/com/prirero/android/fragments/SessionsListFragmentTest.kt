/*
 * Robolectric tests for a sessions list screen that pages its sessions by a key rendered from
 * pagination_templates. One test checks the first page's title and rows. The other builds a
 * FiltersDocument that selects a room and hands it straight to the pager's
 * SessionsViewPagerAdapter. It then waits for the other room's session to drop out.
 */
package com.prirero.android.fragments

import androidx.viewpager.widget.ViewPager
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.models.Filter
import com.prirero.android.models.FiltersDocument
import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionsListFragmentTest {

    /** A sessions list pages its sessions by day; the first day shows its sessions and no nothing-match placeholder. */
    @Test
    fun sessionsListShowsTheFirstDaysSessions() {
        AppStart.launchPastLock()
        fun session(name: String, day: String, start: String, end: String) =
            mapOf("name" to name, "start" to start, "end" to end, "room" to "Hall A", "day" to day, "agenda_type" to "regular")
        // Two sessions fall on Mon 10 and one on Tue 11, so the first page holds Keynote and
        // Workshop, and Panel belongs to a later page.
        val sessions = listOf(session("Keynote", "Mon 10", "09:00", "10:00"), session("Workshop", "Mon 10", "11:00", "12:00"), session("Panel", "Tue 11", "09:00", "10:00"))
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "sessionslist_nav", "_id" to "sessions",
            "ds" to mapOf("type" to "enum", "source" to sessions),
            "render_info" to mapOf("row_nav_render_type" to "regularsession2row_nav", "pagination_templates" to mapOf("key" to "{{day}}", "title" to "{{key}}"),
                "mustache_templates" to mapOf("title" to "{{name}}", "subtitle" to "{{room}}", "start" to "{{start}}", "end" to "{{end}}")))))
        val pager = AppStart.byId("sessions_pager") as ViewPager
        // The key template renders {{day}} and the title template renders {{key}}, so the first
        // page's title is the day string Mon 10.
        assertEquals("Mon 10", pager.adapter!!.getPageTitle(pager.currentItem))
        val texts = AppStart.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Keynote", "Workshop")))
        assertFalse(texts.toString(), "No data" in texts)
    }

    /** A room chosen in the filters keeps that room's sessions, also when a reset setting comes before the room filter. */
    @Test
    fun aChosenRoomAfterAResetSettingKeepsThatRoomsSessions() {
        AppStart.launchPastLock()
        val sessions = listOf("Keynote" to "Hall A", "Workshop" to "Hall B").map { (name, room) ->
            mapOf("name" to name, "start" to "09:00", "end" to "10:00", "room" to room, "day" to "Mon 10", "agenda_type" to "regular") }
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "sessionslist_nav", "_id" to "sessions",
            "ds" to mapOf("type" to "enum", "source" to sessions),
            "filters" to listOf(mapOf("title" to "All", "reset" to true), mapOf("title" to "Room", "value" to "{{room}}")),
            "render_info" to mapOf("row_nav_render_type" to "regularsession2row_nav", "pagination_templates" to mapOf("key" to "{{day}}", "title" to "{{key}}"),
                "mustache_templates" to mapOf("title" to "{{name}}", "subtitle" to "{{room}}", "start" to "{{start}}", "end" to "{{end}}")))))
        val filters = FiltersDocument().apply {
            // This document has one filter with two choices; the selection map keys filter index 0
            // to choice index 1, so Hall B is chosen.
            availableFilters = listOf(Filter().apply { choicesName = listOf("Hall A", "Hall B") })
            setSelectedFilterChoices(mapOf(0 to hashSetOf(1)))
        }
        ((AppStart.byId("sessions_pager") as ViewPager).adapter as SessionsViewPagerAdapter).filter(filters)
        // While Keynote is still shown, the test sleeps 20 ms and then idles, for at most 50
        // rounds, which is about one second of sleeps.
        repeat(50) { if ("Keynote" in AppStart.texts()) { Thread.sleep(20); AppStart.idle() } }
        val texts = AppStart.texts()
        // Workshop is the Hall B session and Keynote the Hall A one, so only Workshop may remain.
        assertTrue(texts.toString(), "Workshop" in texts && "Keynote" !in texts)
    }
}
