package com.prirero.android.fragments

import com.prirero.android.start.AppStart
import android.os.Looper
import androidx.appcompat.widget.SearchView
import java.time.Duration
import org.junit.Assert.assertEquals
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
        assertEquals(listOf("Sales", "Dana Reyes", "Products", "Sam Okafor"), AppStart.texts())
    }

    /** A searchable list: the user opens the toolbar's search and types; only the matching rows stay. */
    @Test
    fun searchKeepsMatchingRows() {
        AppStart.launchPastLock()
        val people = listOf(mapOf("name" to "Dana Reyes", "company" to "Sales"), mapOf("name" to "Sam Okafor", "company" to "Products"))
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "list_nav", "_id" to "people", "searchable" to true, "ds" to mapOf("type" to "enum", "source" to people),
            "render_info" to mapOf("row_nav_render_type" to "txtdblrow_nav", "mustache_templates" to mapOf("title" to "{{name}}", "subtitle" to "{{company}}")))))
        AppStart.tap("menu_search")
        (AppStart.views().first { it is SearchView } as SearchView).setQuery("okafor", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf("Products", "Sam Okafor"), AppStart.texts().filter { it in listOf("Sales", "Dana Reyes", "Products", "Sam Okafor") })
    }
}
