/*
 * Builds navigation bar colors and font sizes from theme JSON, switching to contrast-mode colors
 * when the contrast helper's appearance is not Default. Each color int is widened with toULong,
 * shifted into the upper 32 bits and passed to `WrapContentModifier$measure$1`.read. navBarColors
 * pairs such a color with a packed font size inside `Recomposer$broadcastFrameClock$1`. Both
 * helpers are read once, when the object is first used.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

object _outputFullBillion {

    private val themeHelper = ThemeHelper.read()
    private val contrastHelper = AppComponents.contrastModeHelper

    @JvmStatic
    fun backgroundColor(): Long {
        // path returns a node even for missing keys, so these lookups don't throw on an incomplete
        // theme.
        val navBarTheme = themeHelper.AudioAttributesCompatParcelizer().getDefault().path("navigation_bar")
        // Any appearance other than Default takes the contrast palette instead of the theme's
        // value.
        val bgColorInt = when (contrastHelper.write != ContrastModeHelper.Appearance.Default) {
            true -> contrastHelper.RemoteActionCompatParcelizer(ContrastModeColor.Background3, -1)
            else -> themeHelper.write(navBarTheme.path("background_color").asText(), -1)
        }

        // toULong sign-extends and shl 32 drops the upper half, so -1 becomes 0xFFFFFFFF00000000
        // with the color in the high 32 bits.
        return `WrapContentModifier$measure$1`.read(bgColorInt.toULong() shl 32).toLong()
    }

    @JvmStatic
    fun primaryColor(): Long {
        val navBarTheme = themeHelper.AudioAttributesCompatParcelizer().getDefault().path("navigation_bar")
        val primaryColorInt = when (contrastHelper.write != ContrastModeHelper.Appearance.Default) {
            // In contrast mode the fallback here is -16777216, while the theme branch falls back
            // to -1.
            true -> contrastHelper.RemoteActionCompatParcelizer(ContrastModeColor.Primary, -16777216)
            else -> themeHelper.write(navBarTheme.path("title").path("font_color").asText(), -1)
        }

        return `WrapContentModifier$measure$1`.read(primaryColorInt.toULong() shl 32).toLong()
    }

    @JvmStatic
    fun navBarColors(key: String, navDirectives: JsonNode, contrastModeColor: ContrastModeColor): `Recomposer$broadcastFrameClock$1` {
        val node = Themer.IconCompatParcelizer(key, navDirectives)
        // Font size in sp when configured, unspecified otherwise
        val fontSize = Themer.RemoteActionCompatParcelizer(node)?.let {
            // The float's bits fill the low 32 bits and bit 32 is set, so 14f (bits 0x41600000)
            // packs as 0x141600000.
            `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
                `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                    (it.toFloat().toBits().toLong() and 0xffffffffL) or 0x100000000L
                )
            )
        }
        // Without a configured size, the no-argument AudioAttributesCompatParcelizer value is
        // used.
        val packedFontSize = fontSize?.IconCompatParcelizer
            ?: `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer()
        // This color is shifted into the high 32 bits exactly like backgroundColor.
        val packedColor = Themer.IconCompatParcelizer(node, contrastModeColor).toULong()

        return `Recomposer$broadcastFrameClock$1`(
            `WrapContentModifier$measure$1`.read(packedColor shl 32),
            packedFontSize,
        )
    }

    @JvmStatic
    fun bgColor(directives: JsonNode, key: String, contrastModeColor: ContrastModeColor): Long =
        Themer.IconCompatParcelizer(key, directives, contrastModeColor).toULong().let { `WrapContentModifier$measure$1`.read(it shl 32) }

    @JvmStatic
    fun insetColor(key: String, navDirectives: JsonNode): Long =
        Themer.AudioAttributesCompatParcelizer(key, navDirectives).toULong().let { `WrapContentModifier$measure$1`.read(it shl 32) }

    @JvmStatic
    fun packedColorOrNull(directives: JsonNode, key: String): `WrapContentModifier$measure$1`? {
        // A null from Themer.read yields null; otherwise the int goes through the same shift, then
        // is wrapped by write.
        return Themer.read(key, directives)?.toInt()?.toULong()?.let {
            `WrapContentModifier$measure$1`.write(`WrapContentModifier$measure$1`.read(it shl 32))
        }
    }
}
