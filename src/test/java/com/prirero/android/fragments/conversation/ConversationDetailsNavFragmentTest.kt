/*
 * Robolectric test that opens a conversation screen with two participants and a rename action,
 * opens its details through the Details button, and checks the members and when the save icon
 * appears.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.start.AppStart
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationDetailsNavFragmentTest {

    @Test
    fun detailsShowTheMembersAndSaveAppearsOnAChangedName() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "chat-c2", "navtype" to "conversation_nav", "chat_name" to "Keynote crew",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("_id" to "m1", "pid" to "p1", "body" to "See you at the keynote?", "conversation_id" to "c2"))),
            "ds_context" to mapOf("conversation_id" to "c2", "participants" to mapOf("p1" to "Dana Reyes", "p2" to "Sam Okafor")),
            "actions" to mapOf("participant_interactions" to mapOf("path" to "chats/participant"),
                "rename_chat_room" to mapOf("path" to "chats/rename")),
            "render_info" to mapOf("row_nav_render_type" to "conversation_row",
                "mustache_templates" to mapOf("id" to "{{_id}}", "pid" to "{{pid}}", "body" to "{{body}}", "conversation_id" to "{{conversation_id}}")))))

        // The details control is found by its content description rather than by a text.
        AppStart.views().first { it.contentDescription == "Details" }.performClick()
        AppStart.idle()

        val texts = AppStart.texts()
        // "2" is the member count for the two participants listed in ds_context.
        assertTrue(texts.toString(), texts.containsAll(listOf("Keynote crew", "Dana Reyes", "Sam Okafor", "2", "Members")))
        // Save is found by the navIcon id; the name is compared with chat_name, so typing the
        // original name back counts as unchanged.
        assertNull("Save shows before any change", AppStart.byId("navIcon"))
        AppStart.type("rename", "Keynote team")
        assertNotNull("Save shows on a changed name", AppStart.byId("navIcon"))
        AppStart.type("rename", "Keynote crew")
        assertNull("Save hides on the old name again", AppStart.byId("navIcon"))
    }
}
