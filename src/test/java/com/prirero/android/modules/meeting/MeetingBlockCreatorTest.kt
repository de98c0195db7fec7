/*
 * Opens a blocks screen holding a single meeting block and checks its title, location and status
 * icon.
 */
package com.prirero.android.modules.meeting

import android.widget.ImageView
import com.grainger.nssm2020.R
import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeetingBlockCreatorTest {

    /** A meeting block shows the meeting and its answer: an accepted one (any case of "yes") a check mark. */
    @Test
    fun meetingBlockShowsTheMeetingAndItsStatus() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "meetings", "navtype" to "blocks_nav", "title" to "Meetings",
            "ds" to mapOf("type" to "enum", "source" to listOf(mapOf("id" to "m1", "type" to "meeting", "data" to mapOf(
                "content" to mapOf("title" to "Glove samples", "location" to "Booth 12", "status" to "YES")))))
        )))
        // Runs the looper up to fifty times until both texts show, as the block may render after
        // the screen opens.
        repeat(50) { if (!AppStart.texts().containsAll(listOf("Glove samples", "Booth 12"))) AppStart.idle() }
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Glove samples", "Booth 12")))
        // Status "YES" in upper case must still give the check-mark drawable, compared by the
        // resource id Robolectric records for it.
        val status = AppStart.byId("statusImageView") as ImageView
        assertEquals(R.drawable.ic_check, shadowOf(status.drawable).createdFromResId)
    }
}
