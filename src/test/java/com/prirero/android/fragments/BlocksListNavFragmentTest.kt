/*
 * Robolectric test that opens an empty blocks list screen through an opennav call, then posts a
 * blocks:insert notification naming that screen and checks that the inserted block's texts appear.
 */
package com.prirero.android.fragments

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlocksListNavFragmentTest {

    /** A blocks list takes the blocks that an in-app notification posts to it. */
    @Test
    fun aBlockPostedToTheListJoinsIt() {
        AppStart.launchPastLock()
        // The data source has empty params and no source, so the screen starts with no blocks; its
        // _id "news" is what the notification's target must match.
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "news", "navtype" to "blocks_list_nav", "title" to "News", "ds" to mapOf("type" to "enum", "params" to emptyMap<String, Any>()))))
        AppStart.function(mapOf("method" to "postnotification", "params" to mapOf("name" to "blocks:insert", "data" to mapOf(
            "target" to "news", "block" to mapOf("id" to "b2", "type" to "text", "data" to mapOf("content" to mapOf("title" to "Keynote moved to 10", "body" to "Hall B")))))))
        assertTrue(AppStart.texts().toString(), AppStart.texts().containsAll(listOf("Keynote moved to 10", "Hall B")))
    }
}
