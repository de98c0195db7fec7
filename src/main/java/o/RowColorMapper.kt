/*
 * Maps a row render type to its colors, keyed by role names such as background, title, subtitle
 * and divider. Each listed type gets a new mutable map per call, and unlisted types get an empty
 * map.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeColor.*
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.RowRenderType.*

object RowColorMapper {
    @JvmStatic
    fun colorsFor(rowRenderType: RowRenderType): Map<String, ContrastModeColor> = when (rowRenderType) {
        // These three row types share one palette: Background4 with Foreground1 title and
        // Foreground2 subtitle.
        PersonRow, SpotManSectionHeaderRow, SpotManNewProfileRow -> hashMapOf(
            "background" to Background4,
            "title" to Foreground1,
            "subtitle" to Foreground2
        )
        // Sponsor rows set no subtitle color, so looking up "subtitle" yields null.
        SponsorRow -> hashMapOf(
            "background" to Background3,
            "title" to Foreground1
        )
        // Sync rows use Foreground1 for both title and subtitle. They are one of only two types
        // with a divider, matching SpotManItemRow exactly.
        SyncRow -> hashMapOf(
            "title" to Foreground1,
            "subtitle" to Foreground1,
            "background" to Background4,
            "divider" to Background3
        )
        // Same roles as PersonRow, but on Background3 instead of Background4.
        TextRowApi -> hashMapOf(
            "background" to Background3,
            "title" to Foreground1,
            "subtitle" to Foreground2
        )
        ConversationMessageRow -> hashMapOf(
            "background" to Background3,
            "title" to Foreground1
        )
        SpotManItemRow -> hashMapOf(
            "title" to Foreground1,
            "subtitle" to Foreground1,
            "background" to Background4,
            "divider" to Background3
        )
        // Only a background is given, so every text-color lookup for this type yields null.
        ConversationRow -> hashMapOf(
            "background" to Background2
        )
        else -> emptyMap()
    }
}
