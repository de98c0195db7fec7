package com.prirero.android.models

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowRenderType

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

    /** A block's styles: the theme's for its type, then the nav's, then the block's own, each later one winning. */
    fun getBlock(blockType: BlockType, nav: JsonNode?, overrides: JsonNode): JsonNode = blockType.name.lowercase().let {
        Themer.mergeAll(listOf(default.path("blocks").path(it), nav?.path("blocks")?.path(it) ?: MissingNode.getInstance(), overrides))
    }

    /** A row's styles: the theme's for its render type, then the nav's, then the nav doc's override, each later one winning. */
    fun getRow(rowRenderType: RowRenderType?, nav: JsonNode?, overrides: JsonNode?): JsonNode = (rowRenderType?.rowType ?: "").let {
        Themer.mergeAll(listOf(default.path("rows").path(it), nav?.path("rows")?.path(it) ?: MissingNode.getInstance(), overrides ?: MissingNode.getInstance()))
    }

    /** The styles of this nav doc's nav, or the default styles when the theme has none for it. */
    fun getNav(navDoc: NavDoc?): JsonNode = navDoc?.id?.let { getNav(it) } ?: default
}
