/*
 * Robolectric test for a side menu opened as an enum_nav screen of element rows, each built by a
 * helper that wraps its data in an enum data source. It checks which rows show and that tapping an
 * item runs that item's opennav action.
 */
package com.prirero.android.fragments

import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpotManMenuTest {

    /**
     * Extra pairs go on the row's top level, beside _id and render_info, not into its data; the on
     * and in_nav_bar settings are passed this way.
     */
    private fun row(id: String, type: String, data: Map<String, Any>, vararg extra: Pair<String, Any>) = mapOf(
        "_id" to id, "ds" to mapOf("type" to "enum", "params" to data),
        "render_info" to mapOf("row_nav_render_type" to type, "mustache_templates" to mapOf("title" to "{{title}}"))) + extra

    /**
     * The side menu shows its profile (banner layout), section and item rows, leaves out what the
     * bottom bar shows, and a tapped item opens its screen.
     */
    @Test
    fun menuItemOpensItsScreen() {
        AppStart.launchPastLock()
        val people = mapOf("method" to "opennav", "params" to mapOf("_id" to "people", "navtype" to "list_nav", "title" to "Attendees",
            "ds" to mapOf("type" to "enum", "source" to listOf(mapOf("name" to "Dana Reyes"))),
            "render_info" to mapOf("row_nav_render_type" to "txtrow_nav", "mustache_templates" to mapOf("title" to "{{name}}"))))
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("_id" to "menu", "navtype" to "enum_nav", "title" to "Menu", "banner_layout_enabled" to true, "elements" to listOf(
            row("me", "profilerow_nav", mapOf("title" to "Sam Okafor")),
            row("event", "spotmansectionheaderrow_nav", mapOf("title" to "Event")),
            row("people", "spotmanitemrow_nav", mapOf("title" to "Who is here", "action" to people), "on" to listOf(mapOf("event" to "tap", "target" to "action"))),
            row("agenda", "spotmanitemrow_nav", mapOf("title" to "Agenda"), "in_nav_bar" to true)
        ))))
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Sam Okafor", "Event", "Who is here")))
        assertFalse("Agenda" in AppStart.texts())

        AppStart.tap("Who is here")
        // After the tap, the attendee list's single row text is the only text left, so the list
        // screen has replaced the menu.
        assertEquals(listOf("Dana Reyes"), AppStart.texts())
    }
}
