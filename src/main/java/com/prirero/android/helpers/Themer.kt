/*
 * Applies a JSON theme to Android views. Each apply method picks a subnode by key, or uses the
 * given root when the key is absent. It resolves selector overrides on that node, then writes
 * colors, shapes, text styles, margins and visibility onto the view. Resolution strips keys such
 * as "_tablet_landscape" and merges the objects of those whose ThemeSelector conditions all hold
 * over the rest with mergeJson. It repeats until no override is merged and caches each pass in
 * nodeCache until clearCache is called. When the contrast mode appearance is not Default and a
 * ContrastModeColor is passed, several color methods take that color instead of the theme's. A
 * "_selected" child of the resolved node supplies pressed or selected variants, and the toolbar
 * color is kept as shared state for getToolbarColor.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.util.StateSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton
import com.grainger.nssm2020.R
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.utils.image.ScaleMode
import com.viewpagerindicator.CirclePageIndicator

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import androidx.cardview.widget.CardView
import o.Logger
import o.DeviceUtils
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import o.ExpanderDrawable
import o.CheckmarkDrawable
import o.getWidth
import androidx.core.view.doOnLayout
import o.DisclosureChevronDrawable
import o.FilledCheckmarkDrawable
import o.ProgressBarView as slowParseName
import o.AppComponents
import o.App

@Suppress("TooManyFunctions")
object Themer {
    /**
     * Keys read from theme nodes. A key absent from a node reads as a missing node, so
     * path(...).asText() on it gives an empty string instead of throwing.
     */
    private const val BACKGROUND_COLOR = "background_color"
    private const val BACKGROUND_IMAGE = "background_image"
    private const val BORDER_COLOR = "border_color"
    private const val BORDER_WIDTH = "border_width"
    private const val HIDDEN = "hidden"
    private const val BOTTOM_BORDER_COLOR = "bottom_border_color"
    private const val LIST = "list"
    private const val SEPARATOR_COLOR = "separator_color"
    private const val TITLE = "title"
    private const val SCALE_MODE = "scale_mode"
    private const val PADDING = "padding"
    private const val COLOR = "color"
    private const val CORNER_RADIUS = "corner_radius"
    private const val UI_FIELD_IS_ROUNDED = "is_rounded"
    private const val TINT_COLOR = "tint_color"
    private const val ALIGNMENT_VERTICAL = "alignment_vertical"
    private const val MARGIN_TOP = "margin_top"

    /**
     * Both helpers and the application are read once, when the object is first used, so
     * App.instance and AppComponents must be set up before any Themer call.
     */
    private var themeHelper: ThemeHelper = ThemeHelper.obtainInstance()
    private var contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper
    internal val appContext: App = App.instance
    private var tag: String = "Themer"
    /**
     * Shared toolbar color. It starts at 0 and is set by applyToolbarBackground (null when the
     * color does not parse) and by updateToolbarColor; getToolbarColor reads it.
     */
    private var toolbarColor: Int? = 0

    /**
     * Outside the Default appearance, the Primary contrast color is used, with the stored toolbar
     * color as the second argument; dark grey stands in for a stored color that did not parse, as
     * in updateToolbarColor.
     */
    fun getToolbarColor(): Int? = contrastModeHelper.appearance
        .takeIf { it != ContrastModeHelper.Appearance.Default }
        ?.let { contrastModeHelper.resolveColor(ContrastModeColor.Primary, toolbarColor ?: Color.DKGRAY) }
        ?: toolbarColor ?: Color.DKGRAY

    /**
     * The primary colour (spinners, "show more"): the contrast mode's Primary outside the Default
     * appearance (black when unset), else the theme's navigation bar title colour (white when unset).
     */
    fun getColorPrimary(): Int =
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.resolveColor(ContrastModeColor.Primary, Color.BLACK)
        } else {
            themeHelper.colorOrDefault(themeHelper.theme.default.path("navigation_bar").path("title").path("font_color").asText(null), Color.WHITE)
        }

    /**
     * Device conditions that a theme key can name by suffix. fromKey turns a key like
     * "_tablet_landscape" into the selectors it lists, and an override applies only when all of
     * them are active. Android always matches and iOS never does, so "_ios" overrides are stripped
     * but never merged.
     */
    enum class ThemeSelector(private val suffix: String, private val condition: Condition) {
        Android("_android", Condition({ true })),
        iOS("_ios", Condition({ false })),
        Landscape("_landscape", Condition({ appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE })),
        Phone("_phone", Condition({ !appContext.isTablet })),
        Portrait("_portrait", Condition({ appContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT })),
        Tablet("_tablet", Condition({ appContext.isTablet }));

        /**
         * A condition that throws counts as inactive rather than failing the theming call.
         */
        val isActive: Boolean
            get() = try {
                condition.matches()
            } catch (e: Exception) {
                false
            }

        companion object {
            fun fromKey(key: String?): List<ThemeSelector> {
                return mutableListOf<ThemeSelector>().apply {
                    // Only keys beginning with an underscore can be selector keys; any other key
                    // yields an empty list and stays an ordinary theme field.
                    if (key?.startsWith("_") == true) {
                        // Example: "_Tablet_Landscape" splits into "", "Tablet", "Landscape",
                        // becomes "_", "_tablet", "_landscape", and "_" matches no suffix, giving
                        // [Tablet, Landscape]. Unknown parts are dropped, so "_selected" gives an
                        // empty list and is kept as a child, while "_tablet_foo" gives [Tablet].
                        key.split("_")
                            .mapTo(mutableListOf<String>()) { "_${it.lowercase(Locale.getDefault())}" }
                            .mapNotNullTo(this) { suffix -> bySuffix(suffix) }
                    }
                }
            }

            /**
             * Linear search over the six constants by exact suffix; the lowercase step in fromKey
             * makes the match ignore letter case.
             */
            private fun bySuffix(suffix: String) = values().find { it.suffix == suffix }
        }
    }

    /**
     * Maps an input node to the result of one override pass and whether that pass merged anything.
     * Jackson nodes compare by content, so equal nodes share an entry. An entry reflects the
     * orientation and device type at the time it was computed and lasts until clearCache.
     */
    private val nodeCache = ConcurrentHashMap<JsonNode, Pair<JsonNode, Boolean>>()

    /**
     * Merges node2 over node1 without changing node1: arrays are concatenated, objects are merged
     * field by field recursively, and a null, missing or JSON null node2 leaves node1 as the
     * result. Example: {"a":{"x":1},"b":[1],"c":2} merged with {"a":{"y":2},"b":[3],"c":4} gives
     * {"a":{"x":1,"y":2},"b":[1,3],"c":4}.
     */
    fun mergeJson(node1: JsonNode?, node2: JsonNode?): JsonNode? {
        if (node2 == null || node2.isMissingNode || node2.isNull) {
            return node1
        }
        // An absent node1 returns node2 itself, not a copy; top-level nodes of different kinds, or
        // two scalars, keep node1.
        return if (node1 == null || node1.isMissingNode) {
            node2
        } else if (node1.isArray && node2.isArray) {
            val arrayResult = (node1 as ArrayNode).deepCopy()
            arrayResult.addAll((node2 as ArrayNode))
            arrayResult
        } else if (node1.isObject && node2.isObject) {
            // The deep copy keeps node1 intact, which matters because node1 may be a cached or
            // shared theme node.
            val objectResult = (node1 as ObjectNode).deepCopy()
            val fieldNames = node2.fieldNames()
            while (fieldNames.hasNext()) {
                val fieldName = fieldNames.next()
                val jsonNode1 = objectResult.path(fieldName)
                val jsonNode2 = node2.path(fieldName)
                // Nested objects recurse; a failed nested merge is logged and leaves node1's field
                // as it was.
                if (jsonNode1.isObject && jsonNode2.isObject) {
                    try {
                        objectResult.put(fieldName, mergeJson((jsonNode1 as ObjectNode).deepCopy(), jsonNode2))
                    } catch (err: Exception) {
                        Logger.warn("%s: %s", tag, "Unable to merge json map")
                    }
                } else if (jsonNode1.isArray && jsonNode2.isArray) {
                    // Arrays inside objects are concatenated, node1's items first.
                    objectResult.put(fieldName, (jsonNode1 as ArrayNode).deepCopy().addAll((jsonNode2 as ArrayNode)))
                } else if (jsonNode1.isArray && !jsonNode2.isArray || jsonNode1.isObject && !jsonNode2.isObject) {
                    // a container is never replaced by a value of another kind
                } else {
                    // Any other pairing takes node2's value. This includes a field only node2 has,
                    // since node1's path gives a missing node here, and a scalar in node1 being
                    // replaced by an object or array.
                    objectResult.put(fieldName, jsonNode2)
                }
            }
            objectResult
        } else {
            node1
        }
    }

    /**
     * Folds the list left to right from a missing node, so the first node is taken as is and each
     * later node wins on conflicting scalars; an empty list returns the missing node itself. The
     * accumulator is never null, so mergeJson never returns null here.
     */
    fun mergeAll(nodes: List<JsonNode>): JsonNode {
        var result = MissingNode.getInstance() as JsonNode
        for (node in nodes) {
            result = mergeJson(result, node)!!
        }
        return result
    }

    // Strips selector keys (e.g. "_tablet_landscape") and merges the last matching override into a copy of the node.
    private fun applyOverrides(node: JsonNode): Pair<JsonNode, Boolean> {
        // Arrays and scalars carry no selector keys, so they resolve to themselves and report no
        // merge, which ends the loop in resolveNode.
        if (!node.isObject) {
            return Pair.create(node, false)
        }
        // The deep copy keeps the cached input node unchanged while selector keys are removed from
        // the copy through the field iterator.
        val objectResult = (node as ObjectNode).deepCopy()
        val fieldNames = objectResult.fields()
        var merged: JsonNode = objectResult
        var resolved = false
        // Each selector key is removed whether or not it applies; a non-object value under a
        // selector key is dropped without merging.
        fieldsLoop@ while (fieldNames.hasNext()) {
            val (key, value) = fieldNames.next()
            val selectors = ThemeSelector.fromKey(key)
            if (!selectors.isEmpty()) {
                fieldNames.remove()
                if (value != null && value.isObject) {
                    for (selector in selectors) {
                        // One inactive selector skips the whole key, so "_tablet_landscape" merges
                        // only on a tablet in landscape.
                        if (!selector.isActive) continue@fieldsLoop
                    }
                    // Each merge starts again from objectResult, not from the previous result, so
                    // when several overrides match only the last in field order survives. The copy
                    // still holds fields not yet visited, including later selector keys that turn
                    // out inactive, and the override may bring its own selector keys. Setting
                    // resolved to true sends the result through another pass that strips them.
                    merged = mergeJson(objectResult, value)!!
                    resolved = true
                }
            }
        }
        return Pair.create(merged, resolved)
    }

    // Repeats the override pass until nothing more is merged; every step is cached per node.
    private fun resolveNode(node: JsonNode): JsonNode {
        // Example: {"color":"#111","_tablet":{"color":"#222"}} on a tablet becomes
        // {"color":"#222"} with resolved true, and a second pass finds no selector keys and
        // returns it. The returned node is shared through the cache, so it should be treated as
        // read-only.
        var current = node
        do {
            // getOrPut computes a pass only for a node not seen before; the loop continues while
            // the last pass reported a merge.
            val resolved = nodeCache.getOrPut(current) { applyOverrides(current) }
            current = resolved.first
        } while (resolved.second)
        return current
    }

    /**
     * Resolves the key's subnode, or the root when the key is absent, and returns its
     * background_color, with dark grey passed to colorOrDefault as the default. In contrast mode a
     * given contrastModeColor wins, with white as its fallback.
     */
    @ColorInt
    fun getBackgroundColor(key: String, root: JsonNode, contrastModeColor: ContrastModeColor?): Int? {
        // Contrast mode takes over here only when contrastModeColor is non-null, as in
        // getBackgroundColorOrWhite and applyBackground.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            return contrastModeHelper.resolveColor(contrastModeColor, Color.WHITE)
        }
        val node = if (root.has(key)) root.path(key) else root
        return themeHelper.colorOrDefault(resolveNode(node).path(BACKGROUND_COLOR).asText(), Color.DKGRAY)
    }

    /**
     * Only a resolved node with background_color changes anything. The parsed color is stored in
     * toolbarColor before the toolbar is painted. A value parseColorOrNull rejects stores null and
     * leaves the toolbar's background as it was. The second resolveNode call is served from the
     * cache.
     */
    fun applyToolbarBackground(key: String, toolbar: Toolbar, root: JsonNode) {
        val node = if (root.has(key)) root.path(key) else root
        if (resolveNode(node).has(BACKGROUND_COLOR)) {
            toolbarColor = themeHelper.parseColorOrNull(resolveNode(node).path(BACKGROUND_COLOR).asText())

            toolbarColor?.let {
                toolbar.setBackgroundColor(it)
            }
        }
    }

    @JvmStatic
    fun updateToolbarColor(root: JsonNode) {
        if (resolveNode(root).has(BACKGROUND_COLOR)) {
            toolbarColor = themeHelper.colorOrDefault(resolveNode(root).path(BACKGROUND_COLOR).asText(), Color.DKGRAY)
        }
    }

    /**
     * Delegates to the keyed applyBackground; a ScrollView gets no special handling.
     */
    fun applyScrollBackground(key: String, scrollView: ScrollView?, root: JsonNode,
                              contrastModeColor: ContrastModeColor?) {
        this.applyBackground(key, scrollView, root, contrastModeColor)
    }

    /**
     * Styles the root node itself by passing an empty key to the keyed overload.
     */
    @JvmStatic
    fun applyBackground(view: View?, root: JsonNode, contrastModeColor: ContrastModeColor?) {
        this.applyBackground("", view, root, contrastModeColor)
    }

    /**
     * Like getBackgroundColor but with white as the theme default; the node is resolved, and
     * cached, even when contrast mode returns early.
     */
    @ColorInt
    fun getBackgroundColorOrWhite(key: String, root: JsonNode, contrastModeColor: ContrastModeColor?): Int? {
        val node = if (root.has(key)) root.path(key) else root
        val resolved = resolveNode(node)
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            return contrastModeHelper.resolveColor(contrastModeColor, Color.WHITE)
        }
        return themeHelper.colorOrDefault(resolved.path(BACKGROUND_COLOR).asText(), Color.WHITE)
    }

    /**
     * Paints the view from the resolved node in this order: background image, then a color, then
     * visibility. A CardView is styled through its first child, except for the transparent
     * fallback and visibility, which go to the card itself.
     */
    fun applyBackground(key: String, view: View?, root: JsonNode, contrastModeColor: ContrastModeColor?) {
        val node = if (root.has(key)) root.path(key) else root
        val cardBackground = resolveNode(node)
        val selected = cardBackground.path(SpecificThemeSelector.Selected.suffix)
        var cardView: View? = view
        if (view is CardView) {
            try {
                cardView = (view as ViewGroup?)!!.getChildAt(0)
            } catch (exception: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }
        }
        // The "_selected" variant's background_image is passed along with the normal one.
        if (cardBackground.has(BACKGROUND_IMAGE)) {
            themeHelper.loadImageInto(cardBackground.path(BACKGROUND_IMAGE).asText(), selected.path(BACKGROUND_IMAGE).asText(),
                    cardView, themeHelper.bundleTheme, null)
        }
        // With a contrastModeColor in contrast mode, this replaces both theme color branches
        // below.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            cardView!!.setBackgroundColor(contrastModeHelper.resolveColor(contrastModeColor, Color.WHITE))
        } else if (cardBackground.has(BACKGROUND_COLOR) && !cardBackground.path(BACKGROUND_COLOR).asText().isNullOrEmpty()) {
            // Without a border, the normal and "_selected" colors go to setBackgroundColors; a
            // normal color that does not parse returns early and leaves the view unchanged.
            if (!cardBackground.has(BORDER_COLOR)) {
                val color = themeHelper.parseColorOrNull(cardBackground.path(BACKGROUND_COLOR).asText())
                themeHelper.parseColorOrNull(selected.path(BACKGROUND_COLOR).asText())
                if (color == null) {
                    return
                }
                themeHelper.setBackgroundColors(cardBackground.path(BACKGROUND_COLOR).asText(),
                        selected.path(BACKGROUND_COLOR).asText(), cardView!!)
            } else {
                // With a border, a shape is built. border_width sets its corner radius in raw
                // pixels, clamped at zero; state colors come from background_color and its
                // selected variant; the stroke is 1 dp in border_color. A border_width that is not
                // an integer makes toInt throw.
                val background = GradientDrawable().mutate() as GradientDrawable
                var cornerRadius: Int
                val borderWidth = cardBackground.path(BORDER_WIDTH).asText()
                if (!borderWidth.isNullOrEmpty()) {
                    cornerRadius = borderWidth.toInt()
                    cornerRadius = if (cornerRadius > 0) cornerRadius else 0
                    background.cornerRadius = cornerRadius.toFloat()
                }
                if (cardBackground.has(BACKGROUND_COLOR)) {
                    themeHelper.setStateColors(background, cardBackground.path(BACKGROUND_COLOR).asText(),
                            selected.path(BACKGROUND_COLOR).asText())
                }
                val color = themeHelper.parseColorOrNull(cardBackground.path(BORDER_COLOR).asText())
                if (color != null) {
                    background.setStroke(DeviceUtils.scaleByDensity(1.0f).toInt(),
                            color)
                }
                ThemeHelper.applyBackground(background, cardView!!)
            }
        } else {
            // With no contrast color and no non-empty background_color, the card itself, not its
            // child, gets colorOrDefault's transparent default.
            val background = themeHelper.colorOrDefault(null, Color.TRANSPARENT)
            view?.setBackgroundColor(background)
        }
        // hidden is applied to the view passed in, so a hidden CardView hides together with its
        // child.
        applyVisibility(view, cardBackground)
    }

    /**
     * Fills the view with a 10 dp rounded shape in background_color. Without that key the view is
     * left as it is; with it, view must be non-null.
     */
    fun applyCardBackground(key: String, view: View?, root: JsonNode) {
        val node = if (root.has(key)) root.path(key) else root
        val cardBackground = resolveNode(node)
        if (cardBackground.has(BACKGROUND_COLOR)) {
            val background = GradientDrawable().mutate() as GradientDrawable
            background.cornerRadius = DeviceUtils.scaleByDensity(10.0f)
            themeHelper.setMainColor(background, cardBackground.path(BACKGROUND_COLOR).asText())
            view!!.background = background
        }
    }

    /**
     * Reads hidden as a string: "true" in any letter case gives GONE and returns true, any other
     * present value gives VISIBLE, and an absent key leaves visibility alone and returns false.
     * view must be non-null when the key exists.
     */
    private fun applyVisibility(view: View?, node: JsonNode): Boolean {
        if (node.has(HIDDEN)) {
            if (node.path(HIDDEN).asText().toBoolean()) {
                view!!.visibility = View.GONE
                return true
            } else {
                view!!.visibility = View.VISIBLE
            }
        }

        return false
    }

    /**
     * bottom_border_color, with its selected variant, takes precedence; otherwise
     * list.separator_color is used for both the normal and the selected color. With neither key
     * the view keeps its background.
     */
    fun applyBottomBorder(view: View, root: JsonNode) {
        val node = resolveNode(root)
        val selected = node.path(SpecificThemeSelector.Selected.suffix)

        if (node.has(BOTTOM_BORDER_COLOR)) {
            themeHelper.setBackgroundColors(node.path(BOTTOM_BORDER_COLOR).asText(),
                    selected.path(BOTTOM_BORDER_COLOR).asText(), view)
        } else if (node.has(LIST) && node.path(LIST).has(SEPARATOR_COLOR)) {
            themeHelper.setBackgroundColors(node.path(LIST).path(SEPARATOR_COLOR).asText(),
                    node.path(LIST).path(SEPARATOR_COLOR).asText(), view)
        }

        applyVisibility(view, node)
    }

    /**
     * The title is styled from the unresolved node's title child, so selector overrides inside the
     * button node do not reach it. The background comes from the resolved node: a border gives a
     * stroked shape, otherwise a parseable background_color gives a ripple, and background_image
     * is handled last.
     */
    fun applyButtonStyle(key: String, button: Button, root: JsonNode) {
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val style = resolveNode(node)
        val selector = style.path(SpecificThemeSelector.Selected.suffix)

        if (node.has(TITLE)) {
            applyTextStyle(key, button, node.path(TITLE), null)
        }

        if (style.has(BORDER_COLOR)) {
            // border_width is parsed as an integer, 0 when absent or empty; a non-integer value
            // makes toInt throw.
            var borderWidth = 0
            val borderWidthString: String? = style.path(BORDER_WIDTH).asText()
            if (!borderWidthString.isNullOrEmpty()) {
                borderWidth = borderWidthString.toInt()
            }

            // With a fill color, border_width becomes the corner radius and the stroke is 1 dp.
            // Without one, border_width becomes the stroke width, in density-scaled pixels, on an
            // unfilled shape.
            val drawable = if (style.has(BACKGROUND_COLOR)) {
                getButtonDrawable(style.path(BACKGROUND_COLOR).asText(),
                        selector.path(BACKGROUND_COLOR).asText(),
                        style.path(BORDER_COLOR).asText(), borderWidth)
            } else {
                val borderDrawable = GradientDrawable().mutate() as GradientDrawable
                themeHelper.parseColorOrNull(style.path(BORDER_COLOR).asText())?.let {
                    borderDrawable.setStroke(DeviceUtils.scaleByDensity(borderWidth.toFloat()).toInt(),
                            it)
                }
                borderDrawable
            }

            ThemeHelper.applyBackground(drawable, button)
        } else if (style.has(BACKGROUND_COLOR) && themeHelper.parseColorOrNull(style.path(BACKGROUND_COLOR).asText()) != null) {
            // corner_radius is an integer in dp, 0 when absent or empty.
            val cornerRadiusString = style.path(CORNER_RADIUS).asText()
            val cornerRadius = if (cornerRadiusString.isNullOrEmpty()) {
                0
            } else {
                cornerRadiusString.toInt()
            }
            val normalColor = themeHelper.parseColorOrNull(style.path(BACKGROUND_COLOR).asText())!!
            // path never returns null, so the let always runs, and colorOrDefault falls back to
            // the normal color when "_selected" has none.
            val pressedColor = selector
                    ?.let { themeHelper.colorOrDefault(it.path(BACKGROUND_COLOR).asText(), normalColor) }
                    ?: normalColor
            // A one-entry ColorStateList with an empty state set matches every state, so the
            // ripple always draws in pressedColor; the rounded shape is the content and no mask is
            // given.
            val rippleColor = ColorStateList(arrayOf(IntArray(0)), intArrayOf(pressedColor))
            val rippleBackground = GradientDrawable().mutate() as GradientDrawable
            rippleBackground.setColor(normalColor)
            rippleBackground.setCornerRadius(
                    DeviceUtils.dpToPx(cornerRadius.toFloat()).toInt().toFloat())

            button.background = RippleDrawable(rippleColor, rippleBackground, null)
        }

        if (style.has(BACKGROUND_IMAGE)) {
            themeHelper.loadImageInto(style.path(BACKGROUND_IMAGE).asText(), selector.path(BACKGROUND_IMAGE).asText(),
                    button, themeHelper.bundleTheme, null)
        }
    }

    /**
     * Colors a MaterialButton through its background tint rather than replacing its background, so
     * the button keeps its own shape. The title is styled from the unresolved node, as in
     * applyButtonStyle.
     */
    fun applyMaterialButtonStyle(key: String, button: MaterialButton, root: JsonNode) {
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val style = resolveNode(node)
        val selected = style.path(SpecificThemeSelector.Selected.suffix)

        if (node.has(TITLE)) {
            applyTextStyle(key, button, node.path(TITLE), null)
        }

        if (style.has(BACKGROUND_COLOR)) {
            // A background_color that does not parse falls back to the app's
            // button_background_default color resource.
            val normalColor = themeHelper.colorOrDefault(style.path(BACKGROUND_COLOR).asText(),
                    ContextCompat.getColor(button.context, R.color.button_background_default))
            val selectedColor = selected
                    ?.let { themeHelper.colorOrDefault(it.path(BACKGROUND_COLOR).asText(), normalColor) }
                    ?: normalColor
            // States are matched in order, so pressed must come before the empty set, which
            // matches everything.
            val colorsStates = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
            val tintColors = intArrayOf(selectedColor, normalColor)
            button.backgroundTintList = ColorStateList(colorsStates, tintColors)
        }

        if (style.has(TINT_COLOR)) {
            // A tint_color that does not parse makes the non-null assertion throw.
            button.iconTint = ColorStateList.valueOf(themeHelper.parseColorOrNull(style.path(TINT_COLOR).asText())!!)
        }
    }

    // The border width doubles as the corner radius of the filled button shapes.
    private fun getButtonDrawable(normalColorString: String?, selectedColorString: String?,
                                  borderColorString: String?, borderWidth: Int): Drawable? {
        // Empty or null strings skip parsing and count as no color.
        val normalColor = if (!TextUtils.isEmpty(normalColorString)) themeHelper.parseColorOrNull(normalColorString) else null
        val selectedColor = if (!TextUtils.isEmpty(selectedColorString)) themeHelper.parseColorOrNull(selectedColorString) else null
        val borderColor = if (!TextUtils.isEmpty(borderColorString)) themeHelper.parseColorOrNull(borderColorString) else null
        // Example: a borderWidth of 8 gives a corner radius of 8 dp converted to pixels, while the
        // stroke stays at 1 dp whatever the width.
        val cornerRadius = DeviceUtils.dpToPx(borderWidth.toFloat()).toInt()
        val strokeWidth = DeviceUtils.scaleByDensity(1.0f).toInt()

        // Both colors give a state list, only the normal color gives a plain shape, and no normal
        // color gives null.
        return if (normalColor != null && selectedColor != null) {
            val normalDrawable = GradientDrawable().mutate() as GradientDrawable
            normalDrawable.setColor(normalColor)
            borderColor?.let { normalDrawable.setStroke(strokeWidth,
                    it) }
            normalDrawable.setCornerRadius(cornerRadius.toFloat())

            // newDrawable from the constant state, then mutate, gives the pressed shape its own
            // state, so recoloring it leaves normalDrawable unchanged.
            val pressedDrawable = normalDrawable.constantState!!.newDrawable().mutate() as GradientDrawable
            pressedDrawable.setColor(selectedColor)
            borderColor?.let { pressedDrawable.setStroke(strokeWidth,
                    it) }
            pressedDrawable.setCornerRadius(cornerRadius.toFloat())

            val stateDrawable = StateListDrawable()
            // StateListDrawable picks the first matching entry, so pressed and selected share the
            // pressed shape and the wildcard entry must stay last.
            stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            stateDrawable.addState(intArrayOf(android.R.attr.state_selected), pressedDrawable)
            stateDrawable.addState(StateSet.WILD_CARD, normalDrawable)
            stateDrawable
        } else if (normalColor != null) {
            val normalDrawable = GradientDrawable().mutate() as GradientDrawable
            normalDrawable.setColor(normalColor)
            normalDrawable.setCornerRadius(cornerRadius.toFloat())
            normalDrawable
        } else {
            null
        }
    }

    /**
     * Colors the list from background_color and its selected variant. With separator_color it
     * installs a 1 dp divider shape in that color. view must be non-null when either key is
     * present.
     */
    fun applyListStyle(key: String, view: ListView?, root: JsonNode) {
        val node = if (root.has(key)) root.path(key) else root
        val resolvedNode = resolveNode(node)
        val selected = resolvedNode.path(SpecificThemeSelector.Selected.suffix)
        if (resolvedNode.has(BACKGROUND_COLOR)) {
            themeHelper.setBackgroundColors(resolvedNode.path(BACKGROUND_COLOR).asText(),
                    selected.path(BACKGROUND_COLOR).asText(), view!!)
        }

        if (resolvedNode.has(SEPARATOR_COLOR)) {
            view!!.dividerHeight = DeviceUtils.scaleByDensity(1.0f).toInt()
            val dividerDrawable = GradientDrawable().mutate() as GradientDrawable
            dividerDrawable.setSize(DeviceUtils.scaleByDensity(1.0f).toInt(),
                    DeviceUtils.scaleByDensity(1.0f).toInt())
            themeHelper.setMainColor(dividerDrawable, resolvedNode.path(SEPARATOR_COLOR).asText())
            view.divider = dividerDrawable
        }
    }

    /**
     * Contrast mode wins when a contrastModeColor is passed; otherwise background_color and its
     * selected variant are used, and with neither the view is left as it is.
     */
    fun applyRecyclerBackground(key: String, view: RecyclerView?, root: JsonNode, contrastModeColor: ContrastModeColor?) {
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val resolved = resolveNode(node)
        val selector = resolved.path(SpecificThemeSelector.Selected.suffix)

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            view!!.setBackgroundColor(contrastModeHelper.resolveColor(contrastModeColor, Color.WHITE))
        } else if (resolved.has(BACKGROUND_COLOR)) {
            themeHelper.setBackgroundColors(resolved.path(BACKGROUND_COLOR).asText(), selector.path(BACKGROUND_COLOR).asText(), view!!)
        }
    }

    /**
     * Applies scale_mode, padding, icon tint, corner shape and visibility from the resolved node,
     * each only when its key is present.
     */
    fun applyImageStyle(key: String, view: ImageView, root: JsonNode) {
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val resolved = resolveNode(node)

        if (resolved.has(SCALE_MODE)) {
            view.scaleType = ScaleMode.parse(resolved.path(SCALE_MODE).asText()).scaleType
        }

        if (resolved.has(PADDING)) {
            // A null result from CouchTyper.toFloat skips the padding.
            CouchTyper.toFloat(resolved.path(PADDING).asText())?.let { scale ->
                // padding is a fraction of the measured image width
                view.doOnLayout(
                        object : (View) -> Unit {
                            // doOnLayout runs this at once when the view is already laid out with
                            // no layout pending, otherwise after the next layout, so laidOut.width
                            // is the measured width.
                            override fun invoke(laidOut: View) { val imageWidth = laidOut.width
                                // Example: a 200 px wide image with padding 0.1 gets 20 px on
                                // every side; the fraction of the width is used for all four
                                // sides.
                                val paddingSide = (imageWidth * scale).toInt()
                                view.setPadding(paddingSide, paddingSide, paddingSide, paddingSide)
                            }
                        })
            }
        }

        if (resolved.has("icons_color")) {
            val iconsColor = resolved.path("icons_color")
            // The tint applies only when icons_color.enabled is true and a color is given; a color
            // that does not parse makes the assertion throw.
            if (iconsColor.path("enabled").asBoolean(false) && iconsColor.has(COLOR)) {
                val color = iconsColor.path(COLOR).asText("#000000")
                ImageViewCompat.setImageTintList(view,
                        ColorStateList.valueOf(themeHelper.parseColorOrNull(color)!!))
            }
        }

        // Views of type getWidth also take corner_radius, density-scaled, and is_rounded, which
        // turns on setOval.
        if (view is getWidth) {
            if (resolved.has(CORNER_RADIUS)) {
                val cornerRadius = resolved.get(CORNER_RADIUS).asInt()
                view.setCornerRadius(DeviceUtils.scaleByDensity(cornerRadius.toFloat()))
            }
            if (resolved.has(UI_FIELD_IS_ROUNDED) && resolved.get(UI_FIELD_IS_ROUNDED).asBoolean()) {
                view.setOval(true)
            }
        }
        applyVisibility(view, resolved)
    }

    /**
     * Returns the enabled icons_color, with white as the colorOrDefault default. Returns null when
     * icons_color is absent, disabled or has no color.
     */
    @ColorInt
    fun getIconsColor(key: String, root: JsonNode): Int? {
        val node = if (root.has(key)) root.path(key) else root
        val resolved = resolveNode(node)

        if (resolved.has("icons_color")) {
            val iconsColor = resolved.path("icons_color")

            if (iconsColor.path("enabled").asBoolean(false) && iconsColor.has(COLOR)) {
                val color = iconsColor.path(COLOR).asText("#000000")
                return themeHelper.colorOrDefault(color, Color.WHITE)
            }
        }
        return null
    }

    /**
     * Menu icons take the contrast color when contrast mode is on and a contrastModeColor is
     * given. Otherwise they take the bundle theme's navigation bar title font_color, with white as
     * the default. This reads loadBundleTheme, not the theme that getColorPrimary uses.
     */
    fun tintMenuIcons(menu: Menu, contrastModeColor: ContrastModeColor?) {
        val iconColor = contrastModeHelper.appearance
                .takeIf { it != ContrastModeHelper.Appearance.Default && contrastModeColor != null }
                ?.let { contrastModeHelper.resolveColor(contrastModeColor!!, Color.WHITE) }
                ?: themeHelper.colorOrDefault(themeHelper.loadBundleTheme().default.path("navigation_bar").path("title")
                        .path("font_color").asText(), Color.WHITE)
        for (index in 0 until menu.size()) {
            val drawable = menu.getItem(index).icon
            if (drawable != null) {
                // mutate() keeps the color filter from reaching other drawables loaded from the
                // same resource.
                drawable.mutate()
                drawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Same color choice as tintMenuIcons, for one item; an item without an icon is skipped.
     */
    fun tintMenuItemIcon(menuItem: MenuItem, contrastModeColor: ContrastModeColor?) {
        val drawable = menuItem.icon ?: return
        val color = contrastModeHelper.takeIf { it.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null }
                ?.resolveColor(contrastModeColor!!, Color.WHITE)
                ?: themeHelper.colorOrDefault(themeHelper.loadBundleTheme().default.path("navigation_bar").path("title")
                        .path("font_color").asText(), Color.WHITE)
        drawable.mutate()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Uses the tintMenuIcons color for the search and close buttons and for the query text and its
     * hint; a null SearchView is ignored.
     */
    fun tintSearchView(searchView: SearchView?, contrastModeColor: ContrastModeColor?) {
        if (searchView == null) return

        val iconColor = contrastModeHelper.appearance
                .takeIf { it != ContrastModeHelper.Appearance.Default && contrastModeColor != null }
                ?.let { contrastModeHelper.resolveColor(contrastModeColor!!, Color.WHITE) }
                ?: themeHelper.colorOrDefault(themeHelper.loadBundleTheme().default.path("navigation_bar").path("title")
                        .path("font_color").asText(), Color.WHITE)

        searchView.findViewById<ImageView>(R.id.search_button).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        searchView.findViewById<ImageView>(R.id.search_close_btn).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        searchView.findViewById<EditText>(R.id.search_src_text).let {
            it.setTextColor(iconColor)
            it.setHintTextColor(iconColor)
        }
    }

    /**
     * A tint_color gives a white 4 dp rounded shape, tinted by applyTint, with a 1 dp stroke in
     * the same color; without it the background is cleared to transparent. A title is styled only
     * for a TextView, from the unresolved node.
     */
    fun applyTintView(key: String, view: View, root: JsonNode) {
        val node = if (root.has(key)) root.path(key) else root
        val resolved = resolveNode(node)

        if (resolved.has(TINT_COLOR)) {
            val background = GradientDrawable().mutate() as GradientDrawable
            background.setCornerRadius(DeviceUtils.scaleByDensity(4.0f))
            background.setColor(Color.WHITE)
            themeHelper.applyTint(background, resolved.path(TINT_COLOR).asText())
            val color = themeHelper.parseColorOrNull(resolved.path(TINT_COLOR).asText())
            if (color != null) {
                background.setStroke(DeviceUtils.scaleByDensity(1.0f).toInt(),
                        color)
            }
            ThemeHelper.applyBackground(background, view)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }

        if (node.has(TITLE) && view is TextView) {
            applyTextStyle(key, view, node.get(TITLE), null)
        }
    }

    /**
     * Text is first styled from the theme. The background is then rebuilt from the passed strings
     * rather than from theme values, replacing any background applyTextStyle set. The theme's
     * corner_radius decides between a rounded shape and a plain color.
     */
    fun applyTextBackground(key: String, view: TextView, root: JsonNode, backgroundColor: String?, borderColor: String?, textColor: String?) {
        applyTextStyle(key, view, root, null)
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val resolved = resolveNode(node)
        if (resolved.has(CORNER_RADIUS)) {
            val background = GradientDrawable().mutate() as GradientDrawable
            val cornerRadiusCode = resolved.path(CORNER_RADIUS).asText()
            val cornerRadius = DeviceUtils.dpToPx(
                    (if (cornerRadiusCode.isNullOrEmpty()) 0 else cornerRadiusCode.toInt()).toFloat()).toInt().toFloat()
            background.cornerRadius = cornerRadius
            if (!TextUtils.isEmpty(backgroundColor)) {
                themeHelper.setMainColor(background, backgroundColor)
            }
            if (!TextUtils.isEmpty(borderColor)) {
                val color = themeHelper.parseColorOrNull(borderColor)
                if (color != null) {
                    background.setStroke(DeviceUtils.scaleByDensity(1.0f).toInt(),
                            color)
                }
            }
            // With a rounded shape, text without a given color turns white; the plain-color
            // branches keep the text color from applyTextStyle.
            if (!TextUtils.isEmpty(textColor)) {
                themeHelper.setTextColors(textColor, null, view)
            } else {
                view.setTextColor(Color.WHITE)
            }
            ThemeHelper.applyBackground(background, view)
        } else if (!TextUtils.isEmpty(backgroundColor)) {
            view.setBackgroundColor(themeHelper.colorOrDefault(backgroundColor, Color.TRANSPARENT))
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Shows a chevron in disclosure_color, or hides the view when that color is absent or does not
     * parse.
     */
    fun applyDisclosure(key: String, view: ImageView, root: JsonNode) {
        val node = if (root.has(key)) root.path(key) else root
        val resolved = resolveNode(node)
        val disclosureColor = themeHelper.parseColorOrNull(resolved.path("disclosure_color").asText())
        if (disclosureColor != null) {
            view.visibility = View.VISIBLE
            view.setImageDrawable(DisclosureChevronDrawable(disclosureColor))
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Gives callers the resolved node so they can read values this object has no method for.
     */
    fun themedNode(selector: String, root: JsonNode): JsonNode {
        return resolveNode(if (root.has(selector)) root.path(selector) else root)
    }

    /**
     * Reads font_size from the node as given, without override resolution; returns null when the
     * key is absent.
     */
    fun getFontSize(node: JsonNode): Float? {
        if (node.has("font_size")) {
            return CouchTyper.toFloat(node.path("font_size").asText())
        }
        return null
    }

    /**
     * Reads font_color from the node as given, with black as the default; contrast mode with a
     * given contrastModeColor takes over.
     */
    @ColorInt
    fun getTextColor(node: JsonNode, contrastModeColor: ContrastModeColor?): Int? {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            return contrastModeHelper.resolveColor(contrastModeColor, Color.BLACK)
        }
        return themeHelper.colorOrDefault(node.path("font_color").asText(), Color.BLACK)
    }

    /**
     * Returns 0, a fully transparent ARGB value, rather than null when inset_color is absent; a
     * present value uses white as the colorOrDefault default.
     */
    @ColorInt
    fun getInsetColor(key: String, root: JsonNode): Int? {
        val node = if (root.has(key)) root.path(key) else root
        val resolved = resolveNode(node)
        if (resolved.has("inset_color")) {
            return themeHelper.colorOrDefault(resolved.path("inset_color").asText(), Color.WHITE)
        }
        return 0
    }

    /**
     * Resolves the node, then sets size, a default typeface, color, shadow, horizontal and
     * vertical alignment, background and visibility, in that order. The typeface is reset on every
     * call, so a font set earlier is replaced.
     */
    fun applyTextStyle(key: String?, view: TextView, root: JsonNode, contrastModeColor: ContrastModeColor?) {
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val resolved = resolveNode(node)
        // Pressed or selected variants come from the "_selected" child, which override resolution
        // keeps because fromKey does not treat it as a selector.
        val resolvedSpecific = resolved.path(SpecificThemeSelector.Selected.suffix)
        if (resolved.has("font_size")) {
            val texSize = CouchTyper.toFloat(resolved.path("font_size").asText())
            ThemeHelper.applyTextSize(texSize, view)
        }
        view.setTypeface(Typeface.DEFAULT)
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            view.setTextColor(contrastModeHelper.resolveColor(contrastModeColor, Color.BLACK))
        } else if (resolved.has("font_color")) {
            themeHelper.setTextColors(resolved.path("font_color").asText(),
                    resolvedSpecific.path("font_color").asText(), view)
        }
        if (resolved.has("font_shadow_color")) {
            themeHelper.setTextShadow(resolved.path("font_shadow_color").asText(),
                    resolved.path("font_shadow_offset").asText(), view)
        }
        if (resolved.has("alignment")) {
            val gravity = TextGravity.fromDbStrig(resolved.path("alignment").asText())
            // Alignment strings that map to UNDEFINED keep the current gravity.
            if (gravity != TextGravity.UNDEFINED) {
                view.setGravity(gravity.gravity)
            }
        }

        if (resolved.has(ALIGNMENT_VERTICAL)) {
            val params = view.layoutParams
            // Vertical alignment works only inside a RelativeLayout. Every VerticalGravity rule is
            // cleared before one is added, so a previous alignment does not linger; other layouts
            // ignore the key.
            if (params is RelativeLayout.LayoutParams) {
                for (verticalGravity in VerticalGravity.values()) {
                    params.removeRule(verticalGravity.alignmentRule)
                }
                params.addRule(VerticalGravity.fromDbStrig(resolved.path(ALIGNMENT_VERTICAL).asText()).alignmentRule)

                // Assigning the params again makes the view request a new layout with the changed
                // rules.
                view.layoutParams = params
            }
        }
        // Background precedence: a corner_radius gives a rounded shape (filled only if
        // background_color is present), else background_color with its selected variant, else
        // inset_color on a 10 dp rounded shape. A corner_radius that is not an integer makes toInt
        // throw.
        if (resolved.has(CORNER_RADIUS)) {
            val background = GradientDrawable().mutate() as GradientDrawable
            val cornerRadiusCode = resolved.path(CORNER_RADIUS).asText()
            val cornerRadius = DeviceUtils.dpToPx(
                    (if (cornerRadiusCode.isNullOrEmpty()) 0 else cornerRadiusCode.toInt()).toFloat()).toInt().toFloat()
            background.cornerRadius = cornerRadius
            if (resolved.has(BACKGROUND_COLOR)) {
                themeHelper.setMainColor(background, resolved.path(BACKGROUND_COLOR).asText())
            }
            ThemeHelper.applyBackground(background, view)
        } else if (resolved.has(BACKGROUND_COLOR)) {
            themeHelper.setBackgroundColors(resolved.path(BACKGROUND_COLOR).asText(), resolvedSpecific.path(BACKGROUND_COLOR).asText(), view)
        } else if (resolved.has("inset_color")) {
            val background = GradientDrawable().mutate() as GradientDrawable
            background.cornerRadius = DeviceUtils.dpToPx(10.0f).toInt().toFloat()
            if (resolved.has("inset_color")) {
                themeHelper.setMainColor(background, resolved.path("inset_color").asText())
            }
            ThemeHelper.applyBackground(background, view)
        }
        applyVisibility(view, resolved)
    }

    /**
     * Like applyTextStyle without contrast mode, background shapes or visibility; an existing
     * background is recolored in place instead. That background must be a GradientDrawable, or the
     * cast throws.
     */
    fun applyTextViewStyle(key: String, view: TextView, root: JsonNode) {
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val resolved = resolveNode(node)
        val resolvedSpecific = resolved.path(SpecificThemeSelector.Selected.suffix)
        if (view.background != null) {
            val background = view.background.mutate() as GradientDrawable
            themeHelper.setMainColor(background, resolved.path(BACKGROUND_COLOR).asText())
            ThemeHelper.applyBackground(background, view)
        }

        if (resolved.has("font_size")) {
            val texSize = CouchTyper.toFloat(resolved.path("font_size").asText())
            ThemeHelper.applyTextSize(texSize, view)
        }
        view.setTypeface(Typeface.DEFAULT)
        if (resolved.has("font_color")) {
            themeHelper.setTextColors(resolved.path("font_color").asText(),
                    resolvedSpecific.path("font_color").asText(), view)
        }
        if (resolved.has("font_shadow_color")) {
            themeHelper.setTextShadow(resolved.path("font_shadow_color").asText(),
                    resolved.path("font_shadow_offset").asText(), view)
        }
        if (resolved.has("alignment")) {
            val gravity = TextGravity.fromDbStrig(resolved.path("alignment").asText())
            if (gravity != TextGravity.UNDEFINED) {
                view.setGravity(gravity.gravity)
            }
        }

        if (resolved.has(ALIGNMENT_VERTICAL)) {
            val params = view.layoutParams
            if (params is RelativeLayout.LayoutParams) {
                for (verticalGravity in VerticalGravity.values()) {
                    params.removeRule(verticalGravity.alignmentRule)
                }
                params.addRule(VerticalGravity.fromDbStrig(resolved.path(ALIGNMENT_VERTICAL).asText()).alignmentRule)

                view.layoutParams = params
            }
        }
    }

    /**
     * Tints the navigation icon with the contrast Primary color in contrast mode; in the Default
     * appearance the icon is left alone.
     */
    @JvmStatic
    fun tintToolbarNavigation(toolbar: Toolbar) {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            val arrows = toolbar.navigationIcon
            if (arrows != null) {
                val tintColor = contrastModeHelper.resolveColor(ContrastModeColor.Primary, Color.WHITE)
                arrows.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * margin_top is a fraction of parentHeight. Example: a parentHeight of 1000 and a margin_top
     * of 0.25 give a top margin of 250 px. The view's params must be MarginLayoutParams, or the
     * cast throws.
     */
    fun applyTopMargin(key: String, view: View, root: JsonNode, parentHeight: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val resolved = resolveNode(node)
        if (resolved.has(MARGIN_TOP)) {
            // A null from CouchTyper.toFloat makes the assertion throw.
            val position = CouchTyper.toFloat(resolved.path(MARGIN_TOP).asText())!!
            // Values below 0 or above 0.99 would push the view off the visible area, so they are
            // logged and the margin is left unchanged.
            if (position < 0.0f || position > 0.99f) {
                Logger.log("%s: %s", tag, "Unexpected vertical position: $position : It takes " +
                        "target view $view away from visible screen area")
                return
            }
            params.topMargin = (parentHeight * position).toInt()
            view.layoutParams = params
        }
    }

    /**
     * tint_color takes precedence over background_color; a value that does not parse leaves the
     * bar as it is.
     */
    fun applyProgressTint(key: String, progress: ProgressBar, root: JsonNode) {
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val resolved = resolveNode(node)

        if (resolved.has(TINT_COLOR)) {
            // The black multiplier zeroes each RGB channel and progressColor is then added, so
            // every pixel takes that color while keeping its alpha.
            themeHelper.parseColorOrNull(resolved.path(TINT_COLOR).asText())?.let { progressColor ->
                progress.indeterminateDrawable.setColorFilter(LightingColorFilter(0xFF000000.toInt(), progressColor))
            }
        } else if (resolved.has(BACKGROUND_COLOR)) {
            themeHelper.parseColorOrNull(resolved.path(BACKGROUND_COLOR).asText())?.let { progressColor ->
                progress.indeterminateDrawable.setColorFilter(LightingColorFilter(0xFF000000.toInt(), progressColor))
            }
        }
    }

    /**
     * Contrast mode uses contrastModeColor; otherwise the background is a translucent font color,
     * and with neither the background is left alone.
     */
    fun applyFallbackBackground(key: String, view: View?, root: JsonNode, contrastModeColor: ContrastModeColor?) {
        val node = root.has(key).let { (if (it) root.path(key) else root) }
        val resolved = resolveNode(node)
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            view!!.setBackgroundColor(contrastModeHelper.resolveColor(contrastModeColor, Color.WHITE))
        } else if (resolved.has("font_color")) {
            // font color at 10% opacity
            val color = resolved.path("font_color").asText().replace("#", "#1A")
            // "#" is replaced by "#1A", an alpha of 26 out of 255 or about 10%, so "#FF8800"
            // becomes "#1AFF8800".
            themeHelper.parseColorOrNull(color)?.let { view!!.setBackgroundColor(it) }
        }
    }

    /**
     * Reads font_color from the selector child. A missing child or key makes get return null, and
     * the resulting failure is logged instead of thrown. A color that does not parse still reaches
     * ExpanderDrawable, as null.
     */
    fun applyExpanderColor(selector: String, view: ImageView, root: JsonNode) {
        try {
            val node = resolveNode(root)
            val color = node.path(selector).get("font_color").asText()
            val expanderColor = themeHelper.parseColorOrNull(color)
            view.setImageDrawable(ExpanderDrawable(expanderColor))
        } catch (exp: Exception) {
            Logger.log("%s: %s", tag, "Unable to set the expander color: $exp")
        }
    }

    /**
     * A null view is ignored. Contrast mode uses Background2 for the track and Primary for
     * progress. Otherwise progress takes progression_color or else progression_tint_color, and the
     * track takes background_color or else track_tint_color. An empty value counts as absent, and
     * one that does not parse leaves that color unchanged.
     */
    fun applyProgressColors(key: String, progressView: slowParseName?, root: JsonNode) {
        if (progressView == null) return

        val contrastColorMode = contrastModeHelper.appearance
        if (contrastColorMode != ContrastModeHelper.Appearance.Default) {
            progressView.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background2, Color.BLACK))
            progressView.setProgressColor(contrastModeHelper.resolveColor(ContrastModeColor.Primary, Color.WHITE))
        } else {
            val node = root.has(key).let { (if (it) root.path(key) else root) }
            val resolved = resolveNode(node)
            val progressColor = resolved.path("progression_color").asText().takeIf { !it.isEmpty() }
                    ?: resolved.path("progression_tint_color").asText()
            val trackColor = resolved.path(BACKGROUND_COLOR).asText().takeIf { !it.isEmpty() }
                    ?: resolved.path("track_tint_color").asText()
            themeHelper.parseColorOrNull(trackColor)?.let {
                progressView.setBackgroundColor(it)
            }
            themeHelper.parseColorOrNull(progressColor)?.let {
                progressView.setProgressColor(it)
            }
        }
    }

    /**
     * image_width is a fraction of parentWidth, and the height matches the parent. Example: a
     * parentWidth of 1080 with 0.5 gives 540 px. A null from CouchTyper.toFloat leaves the params
     * alone.
     */
    fun applyImageWidth(key: String, view: View, root: JsonNode, parentWidth: Int) {
        val node = if (root.has(key)) root.path(key) else root
        val resolved = resolveNode(node)
        if (resolved.has("image_width")) {
            val percentage = CouchTyper.toFloat(resolved.path("image_width").asText()) ?: return

            val params = view.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = (parentWidth * percentage).toInt()
            view.layoutParams = params
        }
    }

    /**
     * tint_color sets the fill color and circle_color the stroke color, each only when it parses;
     * hidden is applied last.
     */
    fun applyIndicatorColors(key: String, indicator: CirclePageIndicator, root: JsonNode) {
        val node = if (root.has(key)) root.path(key) else root
        val resolved = resolveNode(node)

        if (resolved.has(TINT_COLOR)) {
            themeHelper.parseColorOrNull(resolved.path(TINT_COLOR).asText())
                    ?.let { color -> indicator.setFillColor(color) }
        }

        if (resolved.has("circle_color")) {
            themeHelper.parseColorOrNull(resolved.path("circle_color").asText())
                    ?.let { strokeColor -> indicator.setStrokeColor(strokeColor) }
        }

        applyVisibility(indicator, resolved)
    }

    /**
     * Drops every cached resolution. Call it after the theme, orientation or device-dependent
     * state changes, since cached results keep the selector state they were computed with.
     */
    fun clearCache() {
        nodeCache.clear()
    }

    /**
     * Both colors may be null when absent or unparseable, and are passed to CheckmarkDrawable as
     * they are.
     */
    fun applyCheckmark(view: ImageView, root: JsonNode) {
        val node = resolveNode(root)
        val checkmarkColor = node.path("checkmark_color").asText()
        val checkmarkColorInt = themeHelper.parseColorOrNull(checkmarkColor)
        val backgroundColor = themeHelper.parseColorOrNull(node.path(BACKGROUND_COLOR).asText())
        view.setImageDrawable(CheckmarkDrawable(checkmarkColorInt, backgroundColor))
    }

    /**
     * Same inputs as applyCheckmark, drawn with FilledCheckmarkDrawable.
     */
    fun applyCheckmarkFill(view: ImageView, root: JsonNode) {
        val node = resolveNode(root)
        val checkmarkColor = node.path("checkmark_color").asText()
        val checkmarkColorInt = themeHelper.parseColorOrNull(checkmarkColor)
        val backgroundColor = themeHelper.parseColorOrNull(node.path(BACKGROUND_COLOR).asText())
        view.setImageDrawable(FilledCheckmarkDrawable(checkmarkColorInt, backgroundColor))
    }

    /**
     * Single-method interface, so ThemeSelector constants can take lambdas; each isActive read
     * calls matches again and sees the current device state.
     */
    fun interface Condition {
        fun matches(): Boolean
    }

    /**
     * State variants read as child keys of a resolved node, such as "_selected". fromKey never
     * returns these, so override resolution leaves them in place.
     */
    enum class SpecificThemeSelector(var suffix: String) {
        Disabled("_disabled"),
        Highlighted("_highlighted"),
        Selected("_selected"),
        Secondary("_secondary"),
        Placeholder("_placeholder")
    }
}
