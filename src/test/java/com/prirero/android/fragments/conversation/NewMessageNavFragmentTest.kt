package com.prirero.android.fragments.conversation

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewMessageNavFragmentTest {

    /**
     * A new message to a given recipient: the recipient's chip shows, and Send starts sending (the send
     * script's address is a hidden string, so sending stops there).
     */
    @Test
    fun aMessageToAGivenRecipientIsSent() {
        AppStart.launchPastLock()
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "new-message", "navtype" to "newmessage_nav", "title" to "New message",
            "recipients" to listOf(mapOf("id" to "p2", "fname" to "Sam", "lname" to "Ortiz")),
            "message" to "Lunch at noon?")))
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Sam Ortiz", "Lunch at noon?")))
        AppStart.tap("button")
        assertTrue(AppStart.texts().toString(), "Sending message" in AppStart.texts())
    }

    /** The landing page's scan icon and a new message's send button show a picture a finger can reach. */
    @Test
    fun theScanIconAndTheSendButtonHaveASize() {
        fun assertSized(id: String) = AppStart.byId(id)!!.run { assertTrue("$id: ${width}x$height", width > 0 && height > 0) }
        AppStart.launchPastLock()
        assertSized("scanIconImage")
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("_id" to "new-message", "navtype" to "newmessage_nav", "title" to "New message")))
        assertSized("button")
    }
}
