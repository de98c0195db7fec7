/*
 * Opens a server-driven blocks screen through the app's opennav script function and checks what
 * the feed blocks render. The first test reads the screen's texts in order for a topic and a
 * comment; the second taps a block's load-earlier action twice and counts the failures logged
 * under the PrireRo tag.
 */
package com.prirero.android.modules.feed

import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TopicBlockCreatorTest {

    @Test
    fun feedShowsATopicAndACommentWithItsAuthor() {
        AppStart.launchPastLock()
        // An enum data source lists the blocks inline; each block's type picks how it is drawn and
        // its data.content supplies the fields.
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "feed", "navtype" to "blocks_nav", "title" to "Feed",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("id" to "t1", "type" to "feed_topic", "data" to mapOf("content" to mapOf(
                    "title" to "Dana Reyes", "description" to "Safety tips"))),
                mapOf("id" to "c1", "type" to "feed_comment", "data" to mapOf("content" to mapOf(
                    "title" to "Sam Okafor", "company" to "Products", "message" to "Gloves on, always")))
            ))
        )))
        // Order matters: the topic's description comes before its title, and the comment shows its
        // message, then company, then author.
        assertEquals(listOf("Safety tips", "Dana Reyes", "Gloves on, always", "Products", "Sam Okafor"), AppStart.texts())
    }

    @Test
    fun earlierRepliesAreAskedForAgainAfterAFailedLoad() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "feed", "navtype" to "blocks_nav", "title" to "Feed",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("id" to "i1", "type" to "feed_inline", "data" to mapOf(
                    "content" to mapOf("title" to "Sam Okafor", "message" to "Gloves on", "previous_page" to mapOf("before" to "i1")),
                    "actions" to mapOf("load_previous" to mapOf("label" to "Earlier replies", "path" to "feed/previous"))))
            ))
        )))
        // The load_previous action's label becomes the text of the view that is tapped.
        val loadMore = AppStart.byText("Earlier replies")!!
        // No event is active, so each load fails and is reported.
        repeat(2) { AppStart.tap(loadMore); AppStart.idle() }
        // Two taps must give two logged UninitializedPropertyAccessExceptions, so a failed load
        // leaves the action able to ask again.
        assertEquals(2, ShadowLog.getLogsForTag("PrireRo").count { it.throwable is UninitializedPropertyAccessException })
    }
}
