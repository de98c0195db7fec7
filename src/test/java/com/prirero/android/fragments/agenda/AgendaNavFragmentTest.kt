package com.prirero.android.fragments.agenda

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgendaNavFragmentTest {

    /** An app script opens the agenda: its day picker shows the days of the calendar data source. */
    @Test
    fun openedAgendaShowsItsDays() {
        val activity = AppStart.launchPastLock()
        val days = listOf(mapOf("date" to 10, "day_of_week" to "Mon"), mapOf("date" to 11, "day_of_week" to "Tue"))
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "agenda_nav", "_id" to "agenda", "title" to "agenda.title",
            "calendar_ds" to mapOf("type" to "enum", "params" to mapOf("days" to days)),
            "ds" to mapOf("type" to "js", "js_path" to "agenda/sessions"))))
        assertTrue(AppStart.texts().containsAll(listOf("agenda.title", "10", "Mon", "11", "Tue")))
    }
}
