package com.prirero.android.modules.meeting

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewMeetingNavUiTest {

    /**
     * A meeting opened to edit shows its details and participants and offers Delete. (Picking people
     * from the screen's list, searching and saving go through hidden-string addresses and stop there.)
     */
    @Test
    fun aMeetingOpenedToEditShowsItsDetails() {
        AppStart.launchPastLock()
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "edit-meeting", "navtype" to "newmeeting_nav", "title" to "Meeting", "is_search_on_demand" to true,
            "meeting_data" to mapOf("meeting_id" to "m1", "title" to "Glove samples", "location" to "Booth 12", "notes" to "Bring the catalogue",
                "start_time" to 1600000000, "duration" to mapOf("value" to 30),
                "participants" to listOf(mapOf("id" to "p2", "fname" to "Sam", "lname" to "Ortiz"))),
            "durations_list" to mapOf("navtype" to "list_nav", "ds" to mapOf("type" to "enum", "source" to emptyList<Any>())))))
        val texts = AppStart.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Glove samples", "Booth 12", "Bring the catalogue", "Sam Ortiz", "Delete meeting")))
        assertTrue(texts.toString(), "Send meeting request" !in texts)
    }

    /** The duration list, open when the screen turns (the activity is recreated), is shown again. */
    @Test
    fun durationListOpenWhenTheScreenTurnsIsShownAgain() {
        val activity = AppStart.launchPastLock()
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "new-meeting", "navtype" to "newmeeting_nav", "title" to "Meeting",
            "durations_list" to mapOf("navtype" to "list_nav", "ds" to mapOf("type" to "enum", "source" to emptyList<Any>())))))
        AppStart.tap("selectDurationButton")
        activity.recreate()
        AppStart.idle()
        assertTrue(AppStart.texts().toString(), "Select a duration" in AppStart.texts())
    }
}
