/*
 * Robolectric test that opens a carousel screen whose slides render each source item through
 * mustache templates, then pages the ViewPager to the second slide.
 */
package com.prirero.android.fragments

import androidx.viewpager.widget.ViewPager
import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarouselNavFragmentTest {

    @Test
    fun carouselShowsOneSlideAtATimeRenderedByItsTemplates() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "sponsors", "navtype" to "carousel_nav", "title" to "Sponsors",
            "render_info" to mapOf("mustache_templates" to mapOf("title" to "{{name}}", "caption_top" to "{{note}}")),
            "ds" to mapOf("type" to "enum", "source" to listOf(
                mapOf("name" to "Gold sponsor", "note" to "Thank you"),
                mapOf("name" to "Silver sponsor", "note" to "See them at booth 12")
            ))
        )))
        // take(2) reads only the first slide's title and caption, so any further texts do not
        // affect this check.
        assertEquals(listOf("Gold sponsor", "Thank you"), AppStart.texts().take(2))
        AppStart.views().filterIsInstance<ViewPager>().single().currentItem = 1
        AppStart.idle()
        // The whole text list must equal the second slide's texts, so after paging to item 1 the
        // first slide's texts are no longer among what AppStart.texts returns.
        assertEquals(listOf("Silver sponsor", "See them at booth 12"), AppStart.texts())
    }
}
