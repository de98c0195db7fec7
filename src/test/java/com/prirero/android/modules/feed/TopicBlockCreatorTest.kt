package com.prirero.android.modules.feed

import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicBlockCreatorTest {

    @Test
    fun feedShowsATopicAndACommentWithItsAuthor() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "feed", "navtype" to "blocks_nav", "title" to "Feed",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("id" to "t1", "type" to "feed_topic", "data" to mapOf("content" to mapOf(
                    "title" to "Dana Reyes", "description" to "Safety tips"))),
                mapOf("id" to "c1", "type" to "feed_comment", "data" to mapOf("content" to mapOf(
                    "title" to "Sam Okafor", "company" to "Products", "message" to "Gloves on, always")))
            ))
        )))
        assertEquals(listOf("Safety tips", "Dana Reyes", "Gloves on, always", "Products", "Sam Okafor"), AppStart.texts())
    }
}
