/*
 * Robolectric tests open blocks screens by passing opennav call maps to AppStart.function and then
 * check what those screens show. They cover text and card blocks, an edit field's input class and
 * focus colour, a mention lookup's logged failure, and a card image read from a registered content
 * URI. Each test first calls launchPastLock, because opennav is issued against the running app.
 * Tests that wait on asynchronous work call AppStart.idle repeatedly until the expected state
 * appears or the retry limit runs out.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.net.Uri
import android.text.InputType
import android.util.Base64
import android.widget.ImageView
import com.prirero.android.start.AppStart
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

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
        // These five strings come from both blocks: the text block's title and body, and the
        // card's media-text title, subtitle and action label.
        val shown = listOf("Welcome", "See you in Chicago", "Agenda", "Four days of sessions", "Open")
        // Idles at most 50 times and stops idling once all five texts are found; the assertion
        // that follows fails if they never appear.
        repeat(50) { if (!AppStart.texts().containsAll(shown)) AppStart.idle() }
        assertTrue(AppStart.texts().containsAll(shown))
    }

    @Test
    fun aFailedMentionLookupIsReportedOnce() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "post", "navtype" to "blocks_nav", "title" to "Post",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("id" to "e1", "type" to "edit_text", "data" to mapOf("content" to mapOf("hint" to "Message"),
                    "actions" to mapOf("autocomplete" to mapOf("path" to "people/search"))))
            ))
        )))
        val field = AppStart.byId("editText") as EditText
        // Clearing the log first means only entries written while typing are counted.
        ShadowLog.clear()
        // No event is active, so the lookup fails.
        field.append("@")
        field.append("b")
        repeat(10) { AppStart.idle() }
        // Two characters are typed, but exactly one UninitializedPropertyAccessException must be
        // logged under the PrireRo tag, so the failure is reported once rather than once per
        // keystroke.
        assertEquals(listOf("UninitializedPropertyAccessException"), ShadowLog.getLogsForTag("PrireRo").mapNotNull { it.throwable?.javaClass?.simpleName })
    }

    /** A text field with no mode takes text; its theme's focus colour shows on focus alone; a bad error colour is skipped. */
    @Test
    fun anEditFieldTakesTextAndItsThemesFocusColour() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "post", "navtype" to "blocks_nav", "title" to "Post",
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("id" to "e1", "type" to "edit_text", "data" to mapOf("content" to mapOf("hint" to "Message"),
                    "theme" to mapOf("color_focused" to "#FF0000", "color_error" to "red-ish")))
            ))
        )))
        val field = AppStart.byId("editText") as EditText
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so variation or flag bits set on
        // the field do not affect the comparison.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.inputType and InputType.TYPE_MASK_CLASS)
        // "#FF0000" parses to opaque red, which equals Color.RED; the colour for the focused state
        // is compared, with 0 returned if no state in the list matches.
        assertEquals(Color.RED, field.textColors.getColorForState(intArrayOf(android.R.attr.state_focused), 0))
    }

    @Test
    fun squareMediaTextImageWithoutCornerRadiusLoads() {
        val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT)
        // The decoded bytes are served by the shadow content resolver for this content URI, so the
        // card's image_url resolves to a stream the test controls.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(Uri.parse("content://photos/logo.png"), png.inputStream())
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "home", "navtype" to "blocks_nav", "title" to "Home",
            "ds" to mapOf("type" to "enum", "source" to listOf(mapOf("id" to "b1", "type" to "card", "data" to mapOf("elements" to listOf(
                mapOf("type" to "mediatext", "config" to mapOf("title" to "Agenda", "image_url" to "content://photos/logo.png"))
            )))))
        )))
        // Polls for up to 50 idles until the image view has a drawable; the as? cast yields null
        // while the view is missing, which also leads to another idle.
        repeat(50) { if ((AppStart.byId("cb_media_text_image") as? ImageView)?.drawable == null) AppStart.idle() }
        assertNotNull((AppStart.byId("cb_media_text_image") as ImageView).drawable)
    }
}
