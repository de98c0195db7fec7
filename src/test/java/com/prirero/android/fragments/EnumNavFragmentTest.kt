package com.prirero.android.fragments

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnumNavFragmentTest {

    /** An app script opens a row screen: each row shows its data through its render info's templates. */
    @Test
    fun openedEnumScreenShowsItsRows() {
        val activity = AppStart.launchPastLock()
        val row = { title: String -> mapOf("_id" to title, "ds" to mapOf("type" to "enum", "params" to mapOf("name" to title)),
            "render_info" to mapOf("row_nav_render_type" to "txtrow_nav", "mustache_templates" to mapOf("title" to "{{name}}"))) }
        AppStart.runFunction(activity, "opennav", mapOf("navtype" to "enum_nav", "_id" to "menu", "title" to "Menu",
            "elements" to listOf(row("Attendees"), row("Sponsors"))))
        assertTrue(AppStart.texts().containsAll(listOf("Attendees", "Sponsors")))
    }
}
