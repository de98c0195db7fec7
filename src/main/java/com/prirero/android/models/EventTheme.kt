package com.prirero.android.models

import com.fasterxml.jackson.databind.JsonNode

/**
 * An event's theme document: the styles of the activation screens and of each nav. A bundled theme
 * comes with the app (its images are assets); the other comes from the event.
 */
class EventTheme(val root: JsonNode, val isBundled: Boolean) {

    /** The styles every screen starts from (navigation bar, lists, buttons). */
    val default: JsonNode
        get() = root.path("default")

    val activationScreens: JsonNode
        get() = root.path("activation_screens")

    /** The styles of the nav with this id, or null when the theme has none. */
    fun getNav(navId: String): JsonNode? = root.path("navs").get(navId)
}
