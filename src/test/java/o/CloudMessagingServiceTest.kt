/*
 * Drives the push-message service under Robolectric. The app starts past its lock, and the test
 * stores an event for person p1 through the app database's DAO. It then delivers a Firebase
 * message whose json_content asks for that event's removal and checks that the event is gone.
 */
package o

import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ActivatedPerson
import com.prirero.android.start.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudMessagingServiceTest {

    /** An event removal push deletes the targeted event from the device. */
    @Test
    fun eventRemovalPushRemovesTheEvent() {
        AppStart.launchPastLock()
        val dao = AppComponents.prireRoDB.prireRoDao()
        val event = PrireRoEvent("nssm2020", "p1", "nssm2020-p1", "NSM2020", "", "", false, false, false,
            listOf("en"), "", "", "", emptyMap(), "", "", "", mapOf("name" to "NSSM 2020"),
            emptyMap(), emptyMap(), emptyMap(), ActivatedPerson.newInstance(mapOf("_id" to "p1")), "America/Chicago", "", false, false, emptyMap())
        runBlocking { dao.insertEvent(event) }
        // Confirms the insert took, so the null at the end can only come from the push.
        assertNotNull(runBlocking { dao.getEvent("nssm2020", "p1") })
        val push = RemoteMessage.Builder("app@push").setData(mapOf(
            "json_content" to """{"type":"event_removal","event_id":"nssm2020","person_id":"p1"}"""
        )).build()
        Robolectric.buildService(CloudMessagingService::class.java).get().onMessageReceived(push)
        // Ten rounds of a 100 ms sleep and an idle, about a second in all, give any work the push
        // started time to finish before the database is read again.
        repeat(10) { Thread.sleep(100); AppStart.idle() }
        assertNull(runBlocking { dao.getEvent("nssm2020", "p1") })
    }
}
