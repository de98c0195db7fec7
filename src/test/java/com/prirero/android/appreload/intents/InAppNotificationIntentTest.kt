/*
 * Checks how a DocumentReloadReceiver routes the intents passed to handleReloadIntent. An
 * InAppNotificationIntent reaches onNotificationData with its name and data, and any other intent
 * reaches onNotify.
 */
package com.prirero.android.appreload.intents

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import o.DocumentReloadReceiver
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An in-app notification (from a push or a script) reaches the screens' reload receivers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppNotificationIntentTest {

    /**
     * Records each callback as a string, so the test can compare both the order and the content of
     * the calls.
     */
    private class Recorder : DocumentReloadReceiver() {
        val seen = ArrayList<String>()
        override fun onDocumentChanged(snapshot: HashMap<String, Any>) { seen += "document" }
        override fun onNotify() { seen += "notify" }
        override fun onNotificationData(notificationName: String, snapshot: HashMap<String, Any>) {
            seen += "$notificationName=$snapshot"
        }
    }

    @Test
    fun nameAndDataReachTheReceiverAndOtherIntentsOnlyNotify() {
        val receiver = Recorder()
        receiver.handleReloadIntent(InAppNotificationIntent("agenda_update", linkedMapOf<String, Any>("session" to "s1")))
        // Null data arrives as an empty map, which is recorded as {}.
        receiver.handleReloadIntent(InAppNotificationIntent("empty", null))
        receiver.handleReloadIntent(Intent("something_else"))
        // onDocumentChanged is not expected for any of these three intents.
        assertEquals(listOf("agenda_update={session=s1}", "empty={}", "notify"), receiver.seen)
    }
}
