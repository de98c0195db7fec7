package com.prirero.android.fragments

import androidx.viewpager.widget.ViewPager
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
        val sessions = listOf(session("Keynote", "Mon 10", "09:00", "10:00"), session("Workshop", "Mon 10", "11:00", "12:00"), session("Panel", "Tue 11", "09:00", "10:00"))
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "sessionslist_nav", "_id" to "sessions",
            "ds" to mapOf("type" to "enum", "source" to sessions),
            "render_info" to mapOf("row_nav_render_type" to "regularsession2row_nav", "pagination_templates" to mapOf("key" to "{{day}}", "title" to "{{key}}"),
                "mustache_templates" to mapOf("title" to "{{name}}", "subtitle" to "{{room}}", "start" to "{{start}}", "end" to "{{end}}")))))
        val pager = AppStart.byId("sessions_pager") as ViewPager
        assertEquals("Mon 10", pager.adapter!!.getPageTitle(pager.currentItem))
        val texts = AppStart.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Keynote", "Workshop")))
        assertFalse(texts.toString(), "No data" in texts)
    }
}
