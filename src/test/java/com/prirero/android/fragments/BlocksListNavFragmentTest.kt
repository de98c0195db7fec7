package com.prirero.android.fragments

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlocksListNavFragmentTest {

    /** A blocks list shows its blocks, and a block posted to it by an in-app notification joins them. */
    @Test
    fun blocksListShowsItsBlocksAndOnePostedToIt() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "news", "navtype" to "blocks_list_nav", "title" to "News",
            "ds" to mapOf("type" to "enum", "params" to emptyMap<String, Any>(), "source" to listOf(
                mapOf("id" to "b1", "type" to "text", "data" to mapOf("content" to mapOf("title" to "Doors open at 8", "body" to "Hall B")))))
        )))
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Doors open at 8", "Hall B")))
        AppStart.function(mapOf("method" to "postnotification", "params" to mapOf("name" to "blocks:insert", "data" to mapOf(
            "target" to "news", "block" to mapOf("id" to "b2", "type" to "text", "data" to mapOf("content" to mapOf("title" to "Keynote moved to 10")))))))
        assertTrue(AppStart.texts().toString(), "Keynote moved to 10" in AppStart.texts())
    }
}
