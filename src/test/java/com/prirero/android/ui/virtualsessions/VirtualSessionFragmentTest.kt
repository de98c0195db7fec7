package com.prirero.android.ui.virtualsessions

import com.prirero.android.start.AppStart
import kotlinx.coroutines.runBlocking
import o._startAfterComment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VirtualSessionFragmentTest {

    /** The live stream's Q&A takes two questions a minute from a viewer; a third is refused and not sent. */
    @Test
    fun aThirdQuestionWithinAMinuteIsRefused() {
        AppStart.launchPastLock()
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        val session = _startAfterComment("keynote", skipInitialization = true)
        val messages = mutableListOf<String>()
        session.qnaMessage.observeForever { messages += it }

        runBlocking { listOf("When is lunch?", "Where is Hall A?", "And the slides?").forEach { session.IconCompatParcelizer(it, false) } }

        val questions = URL(System.getProperty("prirero.server") + "/api/v1/eid/nssm2020/live-stream/keynote/questions").readText()
        assertEquals(listOf("qna.input.qna_limit"), messages)
        assertEquals(2, Regex("\"participant\":\"Dana Reyes\"").findAll(questions).count())
    }
}
