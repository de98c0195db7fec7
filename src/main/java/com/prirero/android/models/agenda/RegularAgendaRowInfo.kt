/*
 * Binds a regular agenda session row: times, bold title, optional subtitle, a flexbox of coloured
 * tag chips, a flexbox of inline images, a registration check mark and contrast-mode colours.
 * Tags, inline images and the registered flag come from JSON through Jackson, and the other text
 * comes from BaseAgendaRowInfo. Both flexboxes are emptied and rebuilt on every bind, and the
 * bottom padding is then chosen from their visibility. Each inline image without a URL, or whose
 * load fails, gets a generated round drawable instead. All rows share one check-mark drawable,
 * which is themed from the event theme's "sessionslist_nav" / "list_row" node when that node
 * exists.
 */
package com.prirero.android.models.agenda

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.grainger.nssm2020.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import java.io.Serializable
import o.CheckMarkDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import o.DeviceUtils
import o.GlideImageLoader as ImageLoader
import o.CircleOutline
import com.amulyakhare.textdrawable.TextDrawable as RoundTextDrawable
import o.ViewExtensions.Companion.hide
import o.ViewExtensions.Companion.show

class RegularAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Tag colours stay as strings here and are turned into colour ints only at bind time.
     */
    @JsonProperty("tags")
    protected var tags: List<Tag>? = null

    @JsonProperty("inline_images")
    protected var inlineImages: List<InlineImage>? = null

    /**
     * Missing from the JSON means false, which hides the check mark.
     */
    @JsonProperty("registered")
    protected var isRegistered = false

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {

        if (holder is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {

            val binding = holder.binding

            // Times
            binding.startTime.text = start
            binding.endTime.text = end

            // Title
            binding.title.text = title

            // Subtitle
            if (TextUtils.isEmpty(subtitle)) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.text = subtitle
                binding.subtitle.show()
            }

            val tagLayout = binding.tagsLayout
            val inlineImagesLayout = binding.imagesLayout

            // RecyclerView reuses holders, so without clearing both layouts each rebind would
            // append another copy of the tags and images.
            tagLayout.removeAllViews()
            inlineImagesLayout.removeAllViews()

            // Tag Layout
            val context = tagLayout.context
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            if (tags?.isNotEmpty() == true) {

                val margin = DeviceUtils.dpToPx(4f).toInt()

                for (tag in tags!!) {

                    // Create the tag
                    val tagView = TextView(context)

                    val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(0, 0, margin, margin)
                    tagView.layoutParams = layoutParams

                    val tagDrawable = context.getResources().getDrawable(R.drawable.shape_tag)
                    // The toolbar colour serves both as the default passed to colorOrDefault and
                    // as the colour when background_color is absent; SRC_ATOP tints only the drawn
                    // pixels of shape_tag.
                    tagDrawable.setColorFilter(
                            tag.backgroundColor?.let { ThemeHelper.obtainInstance().colorOrDefault(it, Themer.getToolbarColor()!!) } ?: Themer.getToolbarColor()!!,
                            PorterDuff.Mode.SRC_ATOP
                    )
                    tagView.background = tagDrawable
                    tagView.text = tag.label
                    // White is used both when font_color is absent and as the default handed to
                    // colorOrDefault.
                    tagView.setTextColor(tag.fontColor?.let { ThemeHelper.obtainInstance().colorOrDefault(it, Color.WHITE) } ?: Color.WHITE)
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)

                    // Keep TalkBack from focusing on the tag.
                    tagView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    tagView.contentDescription = null

                    // Now that everything is styled, add the actual view
                    tagLayout.addView(tagView)
                }

                tagLayout.show()

            } else {
                tagLayout.hide()
            }

            if (!inlineImages.isNullOrEmpty()) {

                // Each inline image is a 42dp square with 6dp right and bottom margins, so images
                // wrap in the flexbox with even gaps.
                val imageSize = DeviceUtils.dpToPx(42f).toInt()
                val margin = DeviceUtils.dpToPx(6f).toInt()

                for (image in inlineImages!!) {
                    inlineImagesLayout.addView(getInlineImage(context, image, imageSize, margin))
                }

                inlineImagesLayout.show()
            } else {
                inlineImagesLayout.hide()
            }

            // Both visibility branches give 4dp, and only a row with neither tags nor images gets
            // 8dp. This must run after the show/hide calls above, because it reads their result:
            // for example, no tags and one image gives 4dp.
            val spacingMargin =
                    if (tagLayout.visibility == View.VISIBLE)
                        DeviceUtils.dpToPx(4f).toInt()
                    else if (inlineImagesLayout.visibility == View.VISIBLE)
                        DeviceUtils.dpToPx(4f).toInt()
                    else
                        DeviceUtils.dpToPx(8f).toInt()

            // The drawable passed in is the single companion instance, so every registered row
            // displays the same CheckMarkDrawable object.
            showOrHideRegistrationCheckMark(binding, isRegistered, registeredImage)
            themeRegistrationCheckMarkIconEventually(binding, isRegistered)

            //Add spacing at the bottom to separate each of the rows.
            binding.root.setPadding(0, 0, 0, spacingMargin)

            themeForContrastMode(binding)
        }
    }

    /**
     * Every call passes NullNode as the theme node, so the styling comes from the
     * ContrastModeColor argument alone: Background3 for the container, Foreground2 for times and
     * subtitle, and Foreground1 for the title.
     */
    private fun themeForContrastMode(binding: RowAgendaRegularBinding) {
        Themer.applyBackground(binding.rowAgendaContainer, NullNode.getInstance(),
                ContrastModeColor.Background3)
        Themer.applyTextStyle(null, binding.startTime, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.endTime, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.subtitle, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.title, NullNode.getInstance(), ContrastModeColor.Foreground1)
    }

    /**
     * With a URL, the loader gets a callback and a CircleOutline built from grey_30 with a width
     * argument of 2. A failed load, or a completed load with no drawable, falls back to
     * buildInlineRoundImageDrawable. Without a URL that fallback is set at once.
     */
    private fun getInlineImage(context: Context, imageData: InlineImage, imageSize: Int, margin: Int): ImageView {

        val image = ImageView(context)

        val layoutParams = FlexboxLayout.LayoutParams(imageSize, imageSize)
        layoutParams.setMargins(0, 0, margin, margin)
        image.layoutParams = layoutParams
        // Load the image from its URL
        if (imageData.url != null) {
            ImageLoader.IconCompatParcelizer(imageData.url, image, null, true, object : ImageLoader.AudioAttributesCompatParcelizer() {
                override fun onLoadingFailed(e: Exception?) {
                    image.setImageDrawable(buildInlineRoundImageDrawable(imageData))
                }

                override fun onLoadingComplete(resource: Drawable?) {
                    // A completed load that yields a null drawable is handled the same way as a
                    // failure.
                    resource?.let { image.setImageDrawable(resource) } ?: image.setImageDrawable(buildInlineRoundImageDrawable(imageData))
                }
            }, CircleOutline(context.resources.getColor(R.color.grey_30), 2))

            // Otherwise generate a round image from the title.
        } else {
            image.setImageDrawable(buildInlineRoundImageDrawable(imageData))
        }
        return image
    }

    /**
     * The colour comes from ColorGenerator.MATERIAL keyed by the title, so equal titles get equal
     * colours.
     */
    fun buildInlineRoundImageDrawable(imageData: InlineImage): Drawable {

        val imageURL = imageData.url
        val title = imageData.title

        val color = getMaterialColor(title)

        // A letter avatar is drawn only when the URL is null or empty and the title has at least
        // one character: title "Keynote" gives a round "K". A failed load with a non-empty URL
        // always takes the tinted-oval branch, even when a title exists.
        if (TextUtils.isEmpty(imageURL) && title != null && title.length >= 1) {
            return getRoundTextDrawable(title.substring(0, 1), color)
        } else {
            val avatarShape = getOvalShapeDrawable()
            avatarShape.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            return avatarShape
        }
    }

    fun getMaterialColor(key: Any?): Int {
        return ColorGenerator.MATERIAL.getColor(key)
    }

    fun getRoundTextDrawable(text: String, color: Int): Drawable {
        return RoundTextDrawable.builder().buildRound(text, color)
    }

    fun getOvalShapeDrawable(): ShapeDrawable {
        return ShapeDrawable(OvalShape())
    }

    /**
     * The check mark is shown with the given drawable only for registered rows; otherwise it is
     * hidden, so a reused holder drops an earlier check mark.
     */
    fun showOrHideRegistrationCheckMark(binding: RowAgendaRegularBinding, registered: Boolean, detector: CheckMarkDrawable) {
        if (registered) {
            binding.registeredCheck.setImageDrawable(detector)
            binding.registeredCheck.show()
        } else {
            binding.registeredCheck.hide()
        }
    }

    /**
     * Unregistered rows and themes lacking sessionslist_nav or its list_row node leave the check
     * mark unthemed, returning without error.
     */
    fun themeRegistrationCheckMarkIconEventually(binding: RowAgendaRegularBinding, isRegistered: Boolean) {
        if (isRegistered) {
            val eventTheme = eventTheme
            if (eventTheme.getNav("sessionslist_nav") == null ||
                            eventTheme.getNav("sessionslist_nav")!!.get("list_row") == null) {
                return
            }
            val agendaRowTheme = eventTheme.getNav("sessionslist_nav")!!.get("list_row")
            themeCheckMarkRight(binding.registeredCheck, agendaRowTheme)
        }
    }

    fun themeCheckMarkRight(registeredCheck: ImageView, themeDirectives: JsonNode) {
        Themer.applyCheckmark(registeredCheck, themeDirectives)
    }

    /**
     * Read from ThemeHelper on every access; nothing is cached on the row.
     */
    val eventTheme: EventTheme
        get() = ThemeHelper.obtainInstance().theme

    /**
     * Both fields have private setters, so outside this class they are filled only by Jackson from
     * "title" and "url".
     */
    class InlineImage : Serializable {

        @JsonProperty("title")
        var title: String? = null
            private set

        @JsonProperty("url")
        var url: String? = null
            private set

        override fun toString(): String {
            return "InlineImage{title='" + title + "\', url='" + url + "\'}"
        }

        companion object {
            private const val serialVersionUID = 7130477987343384108L
        }
    }

    /**
     * Label and colour strings are filled only by Jackson, because the setters are private; the
     * colours are resolved later during binding.
     */
    class Tag : Serializable {

        @JsonProperty("label")
        var label: String? = null
            private set

        @JsonProperty("font_color")
        var fontColor: String? = null
            private set

        @JsonProperty("background_color")
        var backgroundColor: String? = null
            private set

        override fun toString(): String {
            return "Tag{label='$label\', font_color='$fontColor\', backgroundColor='$backgroundColor\'}"
        }

        companion object {
            private const val serialVersionUID = 962804084259878542L
        }
    }

    companion object {
        private const val serialVersionUID = -3845899632905316365L

        /**
         * A single companion instance is shared by every row's registered check mark, so theming
         * it through one row affects the others.
         */
        private val registeredImage = CheckMarkDrawable()
    }
}
