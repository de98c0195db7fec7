/*
 * Robolectric tests for list screens opened by opennav calls with an enum data source and mustache
 * templates for each row type. They cover plain double-text rows, search through the toolbar,
 * person rows, conversation-message rows and a sponsor grid. They also cover an enum_nav screen
 * built from element rows with a banner. Assertions compare the result of AppStart.texts, so some
 * expectations fix an order as well as content.
 */
package com.prirero.android.fragments

import com.prirero.android.start.AppStart
import android.os.Looper
import androidx.appcompat.widget.SearchView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListNavFragmentTest {

    /** An app script opens a list of people: each row shows its person through the list's templates. */
    @Test
    fun openedListShowsItsRows() {
        val activity = AppStart.launchPastLock()
        val people = listOf(mapOf("name" to "Dana Reyes", "company" to "Sales"), mapOf("name" to "Sam Okafor", "company" to "Products"))
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "list_nav", "_id" to "people", "ds" to mapOf("type" to "enum", "source" to people),
            "render_info" to mapOf("row_nav_render_type" to "txtdblrow_nav", "mustache_templates" to mapOf("title" to "{{name}}", "subtitle" to "{{company}}")))))
        // Each subtitle comes before its title in the expected list, so the txtdblrow_nav row
        // yields the company text ahead of the name; for the first row, Sales precedes the name.
        assertEquals(listOf("Sales", "Dana Reyes", "Products", "Sam Okafor"), AppStart.texts())
    }

    /** A searchable list: the user opens the toolbar's search and types; only the matching rows stay. */
    @Test
    fun searchKeepsMatchingRows() {
        AppStart.launchPastLock()
        val people = listOf(mapOf("name" to "Dana Reyes", "company" to "Sales"), mapOf("name" to "Sam Okafor", "company" to "Products"))
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "list_nav", "_id" to "people", "searchable" to true, "ds" to mapOf("type" to "enum", "source" to people),
            "render_info" to mapOf("row_nav_render_type" to "txtdblrow_nav", "mustache_templates" to mapOf("title" to "{{name}}", "subtitle" to "{{company}}")))))
        // The SearchView is looked up only after this tap, since the next line expects one to be
        // present.
        AppStart.tap("menu_search")
        (AppStart.views().first { it is SearchView } as SearchView).setQuery("okafor", false)
        // Advances the main looper's clock by 600 ms, so any filtering posted with a delay up to
        // that long runs before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The texts are narrowed to the four row strings so that other texts, such as the typed
        // query, do not count; the lower-case query "okafor" must still match the capitalised
        // name, leaving only the second person's row.
        assertEquals(listOf("Products", "Sam Okafor"), AppStart.texts().filter { it in listOf("Sales", "Dana Reyes", "Products", "Sam Okafor") })
    }
    /** Person rows, message rows and a sponsor grid each show their people, with the sponsors' levels. */
    @Test
    fun personMessageAndSponsorRowsShowTheirPeople() {
        AppStart.launchPastLock()
        val people = listOf(
            mapOf("name" to "Dana Reyes", "company" to "Sales", "position" to "Lead", "level" to "gold", "level_color" to "#FFD700", "text_color" to "#000000"),
            mapOf("name" to "Sam Okafor", "company" to "Products", "position" to "Engineer", "level" to "silver", "level_color" to "#C0C0C0", "text_color" to "#000000"))
        val templates = mapOf("title" to "{{name}}", "subtitle" to "{{company}}", "position" to "{{position}}", "body" to "{{company}}",
            "level" to "{{level}}", "level_color" to "{{level_color}}", "text_color" to "{{text_color}}")
        // The local open merges the extra pairs into the params map with +, so a pair such as
        // grid_layout is added and a clashing key would replace the default; using the row type as
        // _id gives each screen its own id.
        fun open(type: String, vararg extra: Pair<String, Any>) = AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "list_nav", "_id" to type,
            "ds" to mapOf("type" to "enum", "source" to people), "render_info" to mapOf("row_nav_render_type" to type, "mustache_templates" to templates)) + extra))
        open("person_row")
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Dana Reyes", "Sam Okafor", "Lead")))
        open("conversationmessage_row")
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Dana Reyes", "Sam Okafor", "Sales")))
        open("sponsor_row", "grid_layout" to true)
        // The data holds "gold" and "silver" and the level template copies them unchanged, so
        // expecting GOLD and SILVER means the sponsor row shows its level in upper case.
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Dana Reyes", "Sam Okafor", "GOLD", "SILVER")))
    }

    /** A row screen shows its banner row, with the banner's title, above its other rows. */
    @Test
    fun rowScreenShowsItsBanner() {
        AppStart.launchPastLock()
        // Each row gets its title through ds params rather than a source list, and its template
        // renders that title.
        fun row(id: String, type: String, title: String) = mapOf("_id" to id, "ds" to mapOf("type" to "enum", "params" to mapOf("title" to title)),
            "render_info" to mapOf("row_nav_render_type" to type, "mustache_templates" to mapOf("title" to "{{title}}")))
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("_id" to "home", "navtype" to "enum_nav", "title" to "Home",
            "elements" to listOf(row("banner", "bannerrow_nav", "Welcome to the summit"), row("agenda", "txtrow_nav", "Agenda")))))
        val texts = AppStart.texts()
        // Comparing the indexOf values checks that the banner's title comes before the agenda
        // row's title, not only that it is present.
        assertTrue(texts.toString(), "Welcome to the summit" in texts && texts.indexOf("Welcome to the summit") < texts.indexOf("Agenda"))
    }
}
