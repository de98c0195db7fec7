package com.prirero.android.ui.virtualsessions

import android.widget.EditText
import com.prirero.android.start.AppStart
import com.prirero.android.utils.DoNotRenderValues
import kotlinx.coroutines.runBlocking
import o._decodeSplitEscaped
import o.VirtualSessionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VirtualSessionFragmentTest {

    private fun liveStream(call: String) = URL(System.getProperty("prirero.server") + "/api/v1/eid/nssm2020/live-stream/keynote/$call").readText()

    /** A live stream opened from a nav doc counts its viewer, shows the questions asked so far and sends the viewer's own. */
    @Test
    fun theLiveStreamShowsItsQuestionsAndSendsTheViewersQuestion() {
        AppStart.launchPastLock()
        // Made before an event is active: with one, RenderValues reads the event URL helpers, a hidden-named class (README, virtual sessions).
        DoNotRenderValues.values
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("navtype" to "webview_nav", "live_stream_id" to "keynote")))
        Robolectric.buildActivity(_decodeSplitEscaped::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        AppStart.idle()
        assertTrue(AppStart.texts().toString(), AppStart.texts().contains("Will the slides be shared?"))
        // The stream's open poll shows over it; a vote closes it.
        AppStart.tap("Gloves")
        assertFalse(AppStart.texts().contains("Which product line do you sell most?"))

        (AppStart.byId("text_input") as EditText).apply { requestFocus(); setText("Is there a recording?") }
        AppStart.tap("button_send_question")
        assertTrue(liveStream("questions").contains("\"question\":\"Is there a recording?\",\"sent\""))
        assertTrue(liveStream("interactions").contains("Dana Reyes"))
    }

    /** The live stream's Q&A takes two questions a minute from a viewer; a third is refused and not sent. */
    @Test
    fun aThirdQuestionWithinAMinuteIsRefused() {
        AppStart.launchPastLock()
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        val asked = Regex("\"participant\":\"Dana Reyes\"").findAll(liveStream("questions")).count()
        val session = VirtualSessionViewModel("keynote", skipInitialization = true)
        val messages = mutableListOf<String>()
        session.qnaMessage.observeForever { messages += it }

        runBlocking { listOf("When is lunch?", "Where is Hall A?", "And the slides?").forEach { session.IconCompatParcelizer(it, false) } }

        assertTrue(messages.toString(), messages.single().matches(Regex("You can ask two questions a minute. Try again in \\d+ seconds.")))
        assertEquals(asked + 2, Regex("\"participant\":\"Dana Reyes\"").findAll(liveStream("questions")).count())
    }
}
