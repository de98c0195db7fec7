/*
 * Maps a block type to contrast-mode colors keyed by slot name. Only the "background" key is ever
 * set, and types not listed get an empty map, so callers must handle a missing entry.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockBackgroundColors {
    fun backgroundColorsFor(blockType: BlockType): Map<String, ContrastModeColor> {
        return when (blockType) {
            BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)
            BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)
            BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)
            else -> mapOf()
        }
    }
}
