/*
 * Robolectric test that opens a conversation screen holding one message through an opennav call
 * and checks that the message body appears.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationNavFragmentTest {

    @Test
    fun aConversationOpenedByAScriptShowsItsThread() {
        val activity = AppStart.launchPastLock()
        // ds_context supplies the conversation id and maps the message's pid to a participant
        // name.
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "chat-c1", "navtype" to "conversation_nav", "chat_name" to "Dana Reyes",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("_id" to "m1", "pid" to "p1", "body" to "See you at the keynote?", "conversation_id" to "c1"))),
            "ds_context" to mapOf("conversation_id" to "c1", "participants" to mapOf("p1" to "Dana Reyes")),
            "render_info" to mapOf("row_nav_render_type" to "conversation_row",
                "mustache_templates" to mapOf("id" to "{{_id}}", "pid" to "{{pid}}", "body" to "{{body}}", "conversation_id" to "{{conversation_id}}")))))
        // any with contains is used instead of an exact match, so the body may sit inside a longer
        // text.
        assertTrue(AppStart.texts().toString(), AppStart.texts().any { it.contains("See you at the keynote?") })
    }
}
