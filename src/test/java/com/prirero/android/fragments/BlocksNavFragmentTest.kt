package com.prirero.android.fragments

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlocksNavFragmentTest {

    @Test
    fun openedBlocksScreenShowsItsTextAndCardBlocks() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "home", "navtype" to "blocks_nav", "title" to "Home",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("id" to "b1", "type" to "text", "data" to mapOf("content" to mapOf("title" to "Welcome", "body" to "See you in Chicago"))),
                mapOf("id" to "b2", "type" to "card", "data" to mapOf("elements" to listOf(
                    mapOf("type" to "mediatext", "config" to mapOf("title" to "Agenda", "subtitle" to "Four days of sessions")),
                    mapOf("type" to "actions", "config" to mapOf("left" to listOf(mapOf("label" to "Open", "path" to "open_agenda.js"))))
                )))
            ))
        )))
        val shown = listOf("Welcome", "See you in Chicago", "Agenda", "Four days of sessions", "Open")
        repeat(50) { if (!AppStart.texts().containsAll(shown)) AppStart.idle() }
        assertTrue(AppStart.texts().containsAll(shown))
    }
}
