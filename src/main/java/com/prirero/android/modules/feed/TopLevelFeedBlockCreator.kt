/*
 * Binds a top-level feed block's content into its view holder: supplementary text and image, a
 * title line with an optional channel, expandable body text, attachments, a contextual menu,
 * footer and moderator toolbars, an inline video and a list of nested inline blocks. Subclasses
 * supply the data through getBlockContent, getActions and getBlockData. setupBlockView fills the
 * supplementary text, stops any playing video and rebuilds the inner blocks, reusing inline block
 * creators cached from the previous pass. Action buttons come from converting each raw action to
 * AppScriptButton with the shared Jackson mapper, and the left or right result listeners rewrite
 * the block data and the matching child view after a script runs. FeedViewHolder plays its video
 * through VideoPlayerRepository's shared player cache manager, which must be set up before start,
 * stop or addListeners is called.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.card.MaterialCardView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.FeedAttachment
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import o.CameraHelper as BitmapUtils
import o.Logger
import o.GlideImageLoader as ImageLoader
import com.prirero.android.utils.ObjectMapperFactory
import o.AppComponents
import com.prirero.android.utils.ViewUtils
import o.ViewExtensions.Companion.findActivity
import o.Playable
import o.MediaPlayerListener as PlayerListener
import o.GlideImageLoader as VideoCdn
import com.prirero.android.video.VideoPlayerRepository
import o.PlayerOverlayView as VideoPlayerView
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * The type parameters tie the content type to the holder type, so getBlockContent yields C and
 * getViewHolder yields H. contrastModeHelper defaults to the app-wide instance and drives the
 * contrast-mode color overrides below.
 */
abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(
        private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper
) : BaseFeedBlockCreator<C, H>() {

    /**
     * True only when the block theme object has the topic text color key; getTextTopicColor reads
     * that key only after this returns true. It is open, so subclasses can change when a custom
     * color applies.
     */
    open fun hasTextColor(): Boolean {
        return getBlockData().blockTheme.has(THEME_TEXT_COLOR_TOPIC_KEY)
    }

    /**
     * Inline block creators built on the last createInnerBlocks pass, in display order. The next
     * pass reuses any whose block info still matches and unregisters the rest, and
     * unregisterFromChanges forwards to each of them.
     */
    protected var cachedBlockCreators: MutableList<InlineBlockCreator> = ArrayList()
    /**
     * Id given to the next newly created inline block view. It is reset to 1 on each
     * createInnerBlocks pass and bumped only when a creator is created rather than reused, so
     * reused blocks keep their earlier id.
     */
    var viewId = 1
    /**
     * Set when the load-previous button is tapped and checked first in its click handler, so
     * repeated taps while a load runs launch no further coroutines.
     */
    internal var isLoading = false

    override fun onReloadTriggered() {
    }

    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        // The cached inline creators were registered when createInnerBlocks created them and
        // outlive a single bind, so they are unregistered here too.
        cachedBlockCreators.forEach { it.unregisterFromChanges() }
    }

    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()

        // Supplementary text is shown only when non-empty. A supplementary action attaches the
        // AppScript listener; otherwise clickable is cleared, so a recycled view does not respond
        // to taps as if it had an action.
        if (!TextUtils.isEmpty(getBlockContent()?.getSupplementaryText())) {
            getViewHolder().supplementaryText.visibility = View.VISIBLE
            getViewHolder().supplementaryText.text = getBlockContent()?.getSupplementaryText()
            val supplementaryAppScriptEvent: AppScriptInfo? = getActions()?.supplementary

            if (supplementaryAppScriptEvent != null) {
                getViewHolder().supplementaryText
                        .setOnClickListener(AppScriptButtonClickListener(supplementaryAppScriptEvent))
                getViewHolder().supplementaryText.isClickable = true
            } else {
                getViewHolder().supplementaryText.isClickable = false
            }
        } else {
            getViewHolder().supplementaryText.visibility = View.GONE
            getViewHolder().supplementaryText.isClickable = false
        }

        // Stops any video from a previous bind before the inner blocks are rebuilt. stop reaches
        // VideoPlayerRepository, so this throws IllegalStateException if the repository was never
        // set up.
        getViewHolder().stop()

        createInnerBlocks()

        return this
    }

    override fun themeBlockView(): TopLevelFeedBlockCreator<C, H> {
        // Tints the indeterminate spinner with the theme's primary color. SRC_ATOP keeps the
        // drawable's alpha shape and replaces its color.
        getViewHolder().imageProgress.indeterminateDrawable.setColorFilter(Themer.getColorPrimary(), PorterDuff.Mode.SRC_ATOP)
        return this
    }

    /**
     * Stores the video URL and visibility first, then the auto-play flag that start reads later;
     * nothing here begins playback.
     */
    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }

    /**
     * Returns the parsed textColor, or the parsed defaultColor when the first parse yields null,
     * or null when both do.
     */
    fun parseColor(textColor: String?, defaultColor: String?): Int? {
        var color: Int?
        color = ThemeHelper.obtainInstance().parseColorOrNull(textColor)
        if (null == color)
            color = ThemeHelper.obtainInstance().parseColorOrNull(defaultColor)
        return color
    }

    /**
     * Writes the block title and, when a feed channel with a non-empty name exists, the channel
     * preposition and name, joined by single spaces and all tinted with getTextTopicColor.
     * Example: title "Team", preposition "in" and name "News" give "Team in News"; with no channel
     * the text is just "Team".
     */
    fun setupPaxNameAndFeedChannel(textView: TextView) {

        val fullName = getBlockContent()?.titleText
        val textColor: Int = getTextTopicColor()

        val nameSpannable = SpannableString(fullName)
        // The span covers the whole title; its end falls back to 0 when the title is null.
        nameSpannable.setSpan(ForegroundColorSpan(textColor), 0, fullName?.length ?: 0, 0)

        val channelPrefix
                : SpannableString?
        val channel
                : SpannableString?

        val feedChannel = getBlockContent()?.getFeedChannel()
        if (feedChannel != null && feedChannel.getName().isNotEmpty()) {
            channelPrefix = SpannableString(feedChannel.getPreposition())
            channelPrefix.setSpan(ForegroundColorSpan(textColor), 0, feedChannel.getPreposition().length, 0)
            channel = SpannableString(feedChannel.getName())
            channel.setSpan(ForegroundColorSpan(textColor), 0, feedChannel.getName().length, 0)
            textView.text = TextUtils.concat(nameSpannable, " ", channelPrefix, " ", channel)
        } else {
            textView.text = nameSpannable
        }
    }

    /**
     * Contrast mode wins over the block theme: any non-default appearance returns the Foreground1
     * contrast color. Otherwise the theme's topic color is parsed with DEFAULT_BLACK_TEXT_COLOR as
     * the fallback, and the !! throws only if both parse to null. Blocks without the theme key get
     * a fixed opaque color.
     */
    fun getTextTopicColor(): Int {

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            return contrastModeHelper.getContrastModeColor(ContrastModeColor.Foreground1)
        }

        return if (hasTextColor()) {
            parseColor(
                getBlockData()
                    .blockTheme
                        [THEME_TEXT_COLOR_TOPIC_KEY]
                    .asText(),
                DEFAULT_BLACK_TEXT_COLOR
            )!!.toInt()
        } else {
            0xFF141414.toInt()
        }
    }

    // video
    private fun setVideoUri() {
        // Only a non-empty video URL is converted and stored. isPlayable and start both refuse to
        // play while videoUrlWithPath is null or empty, and the spinner stays visible until the
        // player reports its first frame or that loading stopped.
        if (getViewHolder() != null) {
            if (getBlockContent()?.getVideoUrl() != null && getBlockContent()?.getVideoUrl()!!.isNotEmpty()) {
                getViewHolder().videoUrlWithPath = VideoCdn
                        .IconCompatParcelizer(getBlockContent()?.getVideoUrl() ?: "")
                getViewHolder().playerVideoView.visibility = View.VISIBLE
                getViewHolder().imageProgress.visibility = View.VISIBLE
            } else {
                // Clearing the URL on a recycled holder keeps the previous block's video from
                // staying playable.
                getViewHolder().videoUrlWithPath = null
                getViewHolder().playerVideoView.visibility = View.GONE
                getViewHolder().imageProgress.visibility = View.GONE
            }
        }
    }

    private fun setVideoAutoPlay() {
        if (getViewHolder() != null) {
            // Missing content means no auto-play. The flag only takes effect at the next start,
            // where it picks the repeat mode.
            getViewHolder().isAutoPlayVideo = getBlockContent()?.isAutoPlayVideo() ?: false
        }
    }

    // inner blocks
    private fun canLoadPrevious(): Boolean {
        // Needs both a loadPrevious action and a previous page; either one alone shows no button.
        return getActions()?.loadPrevious != null && getBlockContent()?.getPreviousPage() != null
    }

    /**
     * Rebuilds the inline block list from scratch on each bind. Layout for three blocks without a
     * previous page: separator, block 0, separator, block 1, separator, block 2, with no separator
     * after the last. With a previous page, addLoadPreviousButton supplies separator, button,
     * separator, so the leading separator before block 0 is skipped.
     */
    override fun createInnerBlocks() {
        getViewHolder().llInnerBlocks.removeAllViews()

        // Null content, a null list and an empty list all hide the container and return before the
        // cache is touched.
        if (getBlockContent() == null || getBlockContent()?.getInlineBlocks() == null || (getBlockContent()?.getInlineBlocks()
                        ?: return).isEmpty()) {
            getViewHolder().llInnerBlocks.visibility = View.GONE
            return
        }
        getViewHolder().llInnerBlocks.visibility = View.VISIBLE

        val inlineBlocks = getBlockContent()?.getInlineBlocks() ?: return
        // The load-previous button goes first, above every block.
        if (canLoadPrevious()) {
            addLoadPreviousButton(getViewHolder().llInnerBlocks)
        }

        val newCachedBlocks = ArrayList<InlineBlockCreator>()
        viewId = 1

        inlineBlocks.forEachIndexed { index, blockInfo ->

            if (index == 0 && !canLoadPrevious()) {
                // Added only when no load-previous button has already put a separator above the
                // first block.
                ViewUtils.addLineSeparator(getViewHolder().llInnerBlocks, "#969696")
            }

            // Reuses a cached creator when one reports that it came from this block info.
            // Otherwise a fresh one is created, set up, themed and registered, in that order, and
            // takes the next viewId.
            var inlineBlock: InlineBlockCreator? = getCachedBlockCreator(blockInfo)
            if (inlineBlock == null) {
                inlineBlock =
                    blockInfo.newBlockCreator.createNewBlockView(getViewHolder().llInnerBlocks, viewId++)
                        .setupBlockView()
                        .themeBlockView()
                        .registerReloadTriggers() as InlineBlockCreator
            }

            val blockView = inlineBlock.getViewHolder().blockView

            // In case of repeated rendering, we have to remove the view from another parent before adding it
            if (blockView.parent != null) {
                // A View can have only one parent, and addView throws IllegalStateException
                // otherwise. A parent that is not a ViewGroup is left as it is.
                try {
                    (blockView.parent as ViewGroup).removeView(blockView)
                } catch (exception: ClassCastException) {
                    // ignore
                }
            }

            getViewHolder().llInnerBlocks.addView(blockView)

            // Do not add line separator to the last item
            if (index < inlineBlocks.size - 1) {
                ViewUtils.addLineSeparator(getViewHolder().llInnerBlocks, "#969696")
            }

            // Every creator shown on this pass, reused or new, goes into the next cache.
            newCachedBlocks.add(inlineBlock)
        }

        // Replace the old cached creators, unregistering those that are no longer used
        cachedBlockCreators.filter { old -> newCachedBlocks.none { it === old } }
            .forEach { it.unregisterFromChanges() }
        // The same list object is kept and refilled, so code holding this protected reference sees
        // the new contents.
        cachedBlockCreators.clear()
        cachedBlockCreators.addAll(newCachedBlocks)
    }

    /**
     * Returns the first cached creator whose isFromBlockInfo matches; the return inside forEach
     * exits this function, not just the lambda. A null blockInfo throws at the !! as soon as the
     * cache is non-empty; with an empty cache the function returns null without checking.
     */
    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? {
        cachedBlockCreators.forEach {
            if (it.isFromBlockInfo(blockInfo!!)) return it
        }

        return null
    }

    /**
     * Adds a separator, a full-width centered text button labeled from the loadPrevious action,
     * and a second separator, in that order.
     */
    private fun addLoadPreviousButton(innerBlocksContainer: LinearLayout) {
        val loadPreviousButton: TextView = TextView(getViewHolder().blockView.context)
        TextViewCompat.setTextAppearance(loadPreviousButton, R.style.SocialFeed_Description)
        ViewUtils.applyRippleBackground(loadPreviousButton)
        loadPreviousButton.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loadPreviousButton.gravity = Gravity.CENTER

        // Converts 4dp to pixels for the current density; at density 2.0 this gives 8 px, applied
        // above and below the label.
        val previousBlocksPadding =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4F,
                loadPreviousButton.resources.displayMetrics
            ).toInt()

        loadPreviousButton.setPadding(0, previousBlocksPadding, 0, previousBlocksPadding)
        loadPreviousButton.tag = VIEW_TAG_LOAD_PREVIOUS_BLOCKS
        loadPreviousButton.text = getActions()?.loadPrevious?.label

        loadPreviousButton.setOnClickListener {
            // Ignores taps while a load is running. The first tap swaps in the translated loading
            // text, a muted color and no ripple, then launches loadPreviousBlocks on the app
            // scope, passing the launched coroutine's own scope.
            if (isLoading) return@setOnClickListener

            isLoading = true
            loadPreviousButton.text =
                AppComponents.translator.translate("general.loading_data")
            loadPreviousButton.setTextColor(0xFF969696.toInt())
            loadPreviousButton.background = null

            AppComponents.scope
                .launch {
                    loadPreviousBlocks(this)
                }
        }

        // Separator above the button.
        ViewUtils.addLineSeparator(getViewHolder().llInnerBlocks, "#969696")
        innerBlocksContainer.addView(loadPreviousButton)

        // For the line that precedes the inner blocks
        ViewUtils.addLineSeparator(getViewHolder().llInnerBlocks, "#969696")
    }

    /**
     * Picks default_padding when actions are visible and padding_two_times_default otherwise; both
     * come from dimension resources truncated to whole pixels.
     */
    fun getBottomPadding(actionsVisible: Boolean): Int {
        val paddingSmall =
            getViewHolder().itemView.context.resources.getDimension(R.dimen.default_padding).toInt()
        val paddingDefault =
            getViewHolder().itemView.context.resources.getDimension(R.dimen.padding_two_times_default)
                .toInt()
        return if (actionsVisible) {
            paddingSmall
        } else {
            paddingDefault
        }
    }

    /**
     * Shows the whole text, or, when showFullText is false and the text is longer than
     * ELLIPSIZE_MAX_CHARS, its first 200 characters plus "..." and a show-more button. Example: a
     * 250-character text shows 200 characters and the button; tapping it marks the content as
     * fully shown and re-enters with showFullText true, which sets all 250 characters and hides
     * the button. bottomLayout is only passed along to that re-entry.
     */
    fun placeText(
        textToShow: String?, textView: TextView, showMoreButton: TextView, bottomLayout: View?,
        showFullText: Boolean
    ) {
        // Empty or null text hides both views and skips link handling.
        if (textToShow == null || TextUtils.isEmpty(textToShow)) {
            textView.visibility = View.GONE
            showMoreButton.visibility = View.GONE
            return
        }

        // Set the text to be visible
        textView.visibility = View.VISIBLE

        textView.text = textToShow
        // The content description keeps the full text even when the visible text is cut.
        textView.contentDescription = textToShow

        var extraTextHidden = false

        val shortText: String?
        // Set short text
        if (!showFullText && textToShow.length > ELLIPSIZE_MAX_CHARS) {
            extraTextHidden = true
            shortText = textToShow.substring(0, ELLIPSIZE_MAX_CHARS)
            textView.text = String.format("%s...", shortText)

            showMoreButton.setTextColor(Themer.getColorPrimary())
            showMoreButton.visibility = View.VISIBLE
        } else {
            showMoreButton.visibility = View.GONE
        }

        if (extraTextHidden) {
            showMoreButton.setOnClickListener {
                // Stores the expanded state on the content before redrawing.
                getBlockContent()?.setShowFullText(true)
                placeText(textToShow, textView, showMoreButton, bottomLayout, true)
            }
        }

        try {
            // Links are applied after the final text is set. An IndexOutOfBoundsException is
            // logged with the class name instead of propagating.
            FeedHelper.applyLinks(textView, getBlockContent()?.getLinks(), getActions()?.links)
        } catch (exception: IndexOutOfBoundsException) {
            Logger.error("%s: %s",
                javaClass.simpleName,
                "Error while applying feed links: ",
                exception
            )
        }
    }

    /**
     * Clears the footer container, builds a fresh label template from its context, adds the
     * actions through the left-action result listener and makes the footer block visible.
     */
    fun addFooterBlockActions(actions: List<*>, footerContainer: ViewGroup) {
        cleanActionsContainer(footerContainer)

        val footerToolbarActionText = initFooterToolbarLabel(footerContainer.context)
        addFooterBlockAppScriptActions(footerToolbarActionText, actions, footerContainer)
        showFooterBlock()
    }

    /**
     * context must be non-null or the !! throws. Non-default contrast appearances override the
     * label color with Foreground1.
     */
    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {

        val footerToolbarLabel = FooterToolbarLabel(context!!)

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            footerToolbarLabel.textColor = contrastModeHelper.getContrastModeColor(ContrastModeColor.Foreground1)
        }

        return footerToolbarLabel
    }

    fun addFooterBlockAppScriptActions(
        footerToolbarText: FooterToolbarText?,
        actions: List<*>,
        footerContainer: ViewGroup?
    ) {
        addAppScriptActions(actions, footerContainer, mBlockLeftActionListener, footerToolbarText)
    }

    /**
     * Visibility is decided from the list first; then old children are removed and new ones added
     * with a FooterToolbarAction template built from the container's own context.
     */
    fun addLeftActions(actions: List<*>) {
        showOrHideActionContainer(actions, getViewHolder().mLeftActions)
        cleanActionsContainer(getViewHolder().mLeftActions)

        val footerToolbarText: FooterToolbarText =
            FooterToolbarAction(getViewHolder().mLeftActions.context)
        addLeftAppScriptActions(
            actions = actions,
            actionsContainer = getViewHolder().mLeftActions,
            footerToolbarText = footerToolbarText
        )
    }

    /**
     * Works like addLeftActions for the right container. Results go to the right-action listener,
     * so updates reach mRightActions.
     */
    fun addRightActions(actions: List<*>) {
        showOrHideActionContainer(actions, getViewHolder().mRightActions)
        cleanActionsContainer(getViewHolder().mRightActions)

        val footerToolbarText: FooterToolbarText =
            FooterToolbarAction(getViewHolder().mRightActions.context)
        addRightAppScriptActions(
            actions = actions,
            actionsContainer = getViewHolder().mRightActions,
            footerToolbarText = footerToolbarText
        )
    }

    fun addLeftAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarText: FooterToolbarText?
    ) {
        addAppScriptActions(actions, actionsContainer, mBlockLeftActionListener, footerToolbarText)
    }

    fun addRightAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarText: FooterToolbarText?
    ) {
        addAppScriptActions(actions, actionsContainer, mBlockRightActionListener, footerToolbarText)
    }

    /**
     * Converts each raw entry, whatever its runtime form, to AppScriptButton with the shared
     * Jackson mapper and lets the button add itself to the container, along with this holder, the
     * block info, the listener and the text template. An entry Jackson cannot convert throws
     * IllegalArgumentException and stops the loop.
     */
    fun addAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        actionListener: AppScriptButtonClickListener.OnResult?,
        footerToolbarText: FooterToolbarText?
    ) {

        // Lists that isActionListEmpty reports as empty add nothing and leave the container as it
        // was.
        if (isActionListEmpty(actions)) return

        for (action in actions) {
            objectMapper.convertValue(action, AppScriptButton::class.java).addAction(
                actionsContainer,
                getViewHolder(),
                getBlockInfo(),
                actionListener,
                footerToolbarText
            )
        }
    }

    /**
     * Clears any earlier click listener first, so a recycled image view never keeps the previous
     * block's action. An empty URL hides the view; otherwise the icon is loaded, and a tap runs
     * the supplementary AppScript when one exists.
     */
    fun setupSupplementaryImage(imageView: ImageView) {

        val supplementaryImageUrl = getBlockContent()?.getSupplementaryIconUrl()

        imageView.setOnClickListener(null)

        if (!TextUtils.isEmpty(supplementaryImageUrl)) {
            imageView.visibility = View.VISIBLE
            loadImage(supplementaryImageUrl, imageView)

            val supplementaryAppScriptEvent: AppScriptInfo? = getActions()?.supplementary

            if (supplementaryAppScriptEvent != null) {
                imageView
                    .setOnClickListener(AppScriptButtonClickListener(supplementaryAppScriptEvent))
                imageView.isClickable = true
            } else {
                imageView.isClickable = false
            }
        } else {
            imageView.visibility = View.GONE
            imageView.isClickable = false
        }
    }

    /**
     * Shows the icon only when a menu exists and has a non-empty icon URL. This method only sets
     * the icon; showContextualMenu opens the menu.
     */
    fun setupContextualMenu(contextualMenuIcon: ImageView, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) {
            contextualMenuIcon.visibility = View.GONE
            return
        }

        val contextualmenuIconUrl = feedContextualMenu.iconUrl

        if (!TextUtils.isEmpty(contextualmenuIconUrl)) {
            contextualMenuIcon.visibility = View.VISIBLE
            loadImage(contextualmenuIconUrl, contextualMenuIcon)
            return
        } else {
            contextualMenuIcon.visibility = View.GONE
        }
    }

    /**
     * Runs in order: the footer block, then its separator, then the side actions. All three read
     * the same feedToolbarActions.
     */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        setupFooterBlock(blockData.actions, footerContainer)
        showOrHideFooterLineSeparator(blockData.actions)
        setupFooterActions(blockData.actions)
    }

    fun setupFooterBlock(feedActions: MultipleActionBlockData<*>.Actions, footerContainer: ViewGroup) {
        val feedToolbarActions = feedActions.feedToolbarActions
        return if (hasBlockActions(feedToolbarActions)) {
            addFooterBlockActions(feedToolbarActions.footerBlock, footerContainer)
        } else {
            hideFooterBlock()
        }
    }

    fun showOrHideFooterLineSeparator(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions
        return if (hasFooterActions(feedToolbarActions)) {
            showFooterBlockLineSeparator()
        } else {
            hideFooterBlockLineSeparator()
        }
    }

    /**
     * Footer actions take priority: they fill the widened left container, and the right container
     * is left alone. With no footer actions and no block actions, the plain left and right lists
     * are used. With block actions only, neither side is touched here, since setupFooterBlock has
     * already placed them.
     */
    fun setupFooterActions(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions
        if (hasFooterActions(feedToolbarActions)) {
            expandLeftActionContainerLayout()
            addLeftActions(feedToolbarActions.footerActions)
        } else if (!hasBlockActions(feedToolbarActions)) {
            addLeftActions(feedActions.leftActions)
            addRightActions(feedActions.rightActions)
        }
    }

    fun expandLeftActionContainerLayout() {
        // The cast requires the left container to sit inside a ConstraintLayout. Assigning the
        // params back makes the view request a new layout.
        val layoutParams = getViewHolder().mLeftActions.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        getViewHolder().mLeftActions.layoutParams = layoutParams
    }

    fun setupModeratorToolbar(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        // An empty list hides the bar and its separator. Otherwise old children, placeholders
        // included, are cleared before new buttons are queued, so late callbacks from an earlier
        // build find no slot.
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = View.GONE
            hideModeratorBlockLineSeparator()
            return
        } else {
            moderatorFooterLayout.visibility = View.VISIBLE
            showModeratorBlockLineSeparator()
            cleanActionsContainer(moderatorFooterLayout)
            addModeratorButtons(moderatorFooterLayout, moderatorActions)
        }
    }

    fun showModeratorBlockLineSeparator() {
        getViewHolder().moderatorBarBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideModeratorBlockLineSeparator() {
        getViewHolder().moderatorBarBlockLineSeparatorView.visibility = View.GONE
    }

    fun addModeratorButtons(
        moderatorFooterLayout: ViewGroup,
        moderatorActions: List<AppScriptButton>
    ) {
        val context = moderatorFooterLayout.context
        // Each button is added from its icon's load-complete callback, so a button whose icon
        // never loads is never added.
        // A hidden placeholder keeps each button's slot in list order and is dropped with the
        // container's children on a rebuild.
        moderatorActions.forEach {
            // Example: actions A, B and C put placeholders at 0, 1 and 2. If C's icon arrives
            // first it replaces child 2, and A and B later replace 0 and 1, so the order holds
            // whatever the load order.
            val iconUrl = it.iconUrl
            val placeholder = View(context)
            placeholder.layoutParams = LinearLayout.LayoutParams(0, 0)
            placeholder.visibility = View.GONE
            moderatorFooterLayout.addView(placeholder)
            ImageLoader.RemoteActionCompatParcelizer(iconUrl, context,
                Int.MIN_VALUE, Int.MIN_VALUE, object : ImageLoader.AudioAttributesCompatParcelizer() {
            override fun onLoadingComplete(resource: Drawable?) {
                val moderatorButton = createModeratorButton(
                    context, BitmapUtils.drawableToBitmap(resource),
                    it
                )
                val index = moderatorFooterLayout.indexOfChild(placeholder)
                // An index of -1 means the toolbar was rebuilt after this load began, so the stale
                // button is discarded.
                if (index < 0) return
                moderatorFooterLayout.removeViewAt(index)
                moderatorFooterLayout.addView(moderatorButton, index)
            }
        })
        }
    }

    fun createModeratorButton(
        context: Context, image: Bitmap?,
        appScriptButton: AppScriptButton
    ): ViewGroup {
        // Builds the view first, then attaches the AppScript click handler for this button.
        val moderatorButton =
            initModeratorButtonView(context, image, appScriptButton.label, appScriptButton.isSelected)
        initClickListenerForModeratorButton(moderatorButton, appScriptButton)
        return moderatorButton
    }

    fun initModeratorButtonView(
        context: Context,
        image: Bitmap?,
        label: String?,
        isSelected: Boolean
    ): ViewGroup {
        // Inflated without a parent, so its layout params are set here.
        val moderatorButtonView =
            LayoutInflater.from(context).inflate(R.layout.layout_feed_moderator_button, null) as ViewGroup
        // Width 0 with weight 1 splits the bar evenly: three buttons in a 900 px bar get 300 px
        // each.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        params.weight = 1F
        moderatorButtonView.layoutParams = params

        val moderatorActionImageView = moderatorButtonView.findViewById<ImageView>(R.id.feedModeratorActionImage)
        val moderatorActionLabelView = moderatorButtonView.findViewById<TextView>(R.id.feedModeratorActionLabel)
        moderatorActionLabelView.text = label

        moderatorActionImageView.setImageBitmap(image)

        // isSelected is set on the view in both branches. A selected button gets a fill color and
        // its own label color; an unselected one keeps the layout background and uses another
        // label color.
        if (isSelected) {
            moderatorButtonView.isSelected = true
            moderatorButtonView.setBackgroundColor(0xFFF2F2F2.toInt())
            moderatorActionLabelView.setTextColor(0xFF4B4B4B.toInt())
        } else {
            moderatorButtonView.isSelected = false
            moderatorActionLabelView.setTextColor(0xFF878787.toInt())
        }
        return moderatorButtonView
    }

    fun initClickListenerForModeratorButton(moderatorButtonView: ViewGroup, appScriptButton: AppScriptButton?) {
        // On success the script returns the new moderator action list. It is sorted by order,
        // stored back into the block data, and the whole toolbar is rebuilt on the item view's
        // queue via post. Errors are reported and not shown. The onSuccess viewHolder parameter
        // shadows the captured holder, and its cast to FeedViewHolder throws for any other holder
        // type.
        val blockInfo = getBlockInfo()
        val viewHolder = getViewHolder()
        val onResult = object : AppScriptButtonClickListener.OnResult {

            override fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
                Logger.report(error)
            }

            override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, appScriptButton: AppScriptButton?, blockInfo: BlockInfo<*, *>?, modifiedActions: List<AppScriptButton>) {
                viewHolder?.itemView?.post {
                    val sortedActions = modifiedActions.sortedBy { it.order }
                    getBlockData().actions?.moderatorActions = sortedActions
                    setupModeratorToolbar((viewHolder as FeedViewHolder).moderatorFooter, sortedActions)
                }
            }
        }
        moderatorButtonView.setOnClickListener(AppScriptButtonClickListener(null, blockInfo, appScriptButton, viewHolder, onResult))
    }

    fun showFooterBlock() {
        getViewHolder().llFooterBlock.visibility = View.VISIBLE
    }

    fun hideFooterBlock() {
        getViewHolder().llFooterBlock.visibility = View.GONE
    }

    fun showFooterBlockLineSeparator() {
        getViewHolder().footerBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideFooterBlockLineSeparator() {
        getViewHolder().footerBlockLineSeparatorView.visibility = View.GONE
    }

    fun applyBottomPadding() {
        // Uses the small padding only when a side action container is visible and there are no
        // inner blocks; every other combination gets the double padding. Both branches cast the
        // left container's parent to ConstraintLayout.
        if ((getViewHolder().mLeftActions.visibility == View.VISIBLE || getViewHolder().mRightActions.visibility == View.VISIBLE)
            && getViewHolder().llInnerBlocks.visibility != View.VISIBLE) {

            (getViewHolder().mLeftActions.parent as ConstraintLayout)
                .setPadding(0, 0, 0, getBottomPadding(true))

        } else {
            (getViewHolder().mLeftActions.parent as ConstraintLayout)
                .setPadding(0, 0, 0, getBottomPadding(false))
        }
    }

    fun addAttachments(parent: ViewGroup, attachments: List<FeedAttachment>?) {
        // Null or empty hides the container. Otherwise it is cleared, and one inflated row per
        // attachment is appended in list order.
        if (attachments == null || attachments.isEmpty()) {
            parent.visibility = View.GONE
            return
        }

        parent.visibility = View.VISIBLE
        parent.removeAllViews()

        val inflater = LayoutInflater.from(parent.context)
        attachments.forEach { attachment ->
            val attachmentLayout = inflater.inflate(R.layout.layout_feed_attachment, parent, false)  as ViewGroup

            // Contrast styling runs before content is filled and only touches colors.
            styleAttachmentForContrastMode(attachmentLayout)

            val icon: ImageView = attachmentLayout.findViewById(R.id.ivIcon)
            val iconUrl = attachment.iconUrl
            // The icon is set from the load callback. With no URL the icon is cleared and hidden.
            if (!TextUtils.isEmpty(iconUrl)) {
                icon.visibility = View.VISIBLE

                ImageLoader.AudioAttributesCompatParcelizer(iconUrl, icon, object : ImageLoader.AudioAttributesCompatParcelizer() {
                    override fun onLoadingComplete(resource: Drawable?) {
                        icon.setImageDrawable(resource)
                    }
                })
            } else {
                icon.setImageDrawable(null)
                icon.visibility = View.GONE
            }

            val titleSubtitleContainer: ViewGroup = attachmentLayout

            // The title text and its accessibility description are set only for a non-empty title;
            // otherwise the row keeps whatever its layout defines.
            if (!TextUtils.isEmpty(attachment.title)) {
                val title: TextView = titleSubtitleContainer.findViewById(R.id.tvTitle)
                title.text = attachment.title
                val titleTextView: TextView = titleSubtitleContainer.findViewById(R.id.tvTitle)

                titleTextView.contentDescription = "feed attachment " + attachment.title
            }

            if (!TextUtils.isEmpty(attachment.subtitle)) {
                val description: TextView = titleSubtitleContainer.findViewById(R.id.tvDescription)

                description.text = attachment.subtitle
            } else {
                titleSubtitleContainer.findViewById<View>(R.id.tvDescription).visibility = View.GONE
            }

            // Rows with an action run it on tap. Any exception from the executor is reported
            // instead of escaping the click handler.
            if (attachment.action != null) {
                attachmentLayout.setOnClickListener {
                    try {
                        AppComponents.appScriptsExecutor.executeAppScript(attachment.action)
                    } catch (exception: Exception) {
                        Logger.report(exception)
                    }
                }
            }

            parent.addView(attachmentLayout)
        }
    }

    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {
        // The default appearance keeps the layout's colors. Otherwise the wrapper gets
        // Background3, plus a Foreground2 stroke when it is a MaterialCardView, and the title gets
        // Foreground1. Views that are missing are skipped.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        val wrappingLayout = attachmentLayout.findViewById<View?>(R.id.wrappingLayout)
        if (wrappingLayout != null) {
            wrappingLayout.setBackgroundColor(contrastModeHelper.getContrastModeColor(ContrastModeColor.Background3))
            (wrappingLayout as? MaterialCardView)?.setStrokeColor(
                ColorStateList.valueOf(contrastModeHelper.getContrastModeColor(ContrastModeColor.Foreground2))
            )
        }

        val title = attachmentLayout.findViewById<TextView?>(R.id.tvTitle)
        title?.setTextColor(contrastModeHelper.getContrastModeColor(ContrastModeColor.Foreground1))
    }

    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        // Only the dark contrast appearance wraps the context in DarkPopupTheme. Items are added
        // by label, and the click listener maps a title back to its action.
        if (feedContextualMenu == null) return

        val context = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            ContextThemeWrapper(view.context, R.style.DarkPopupTheme)
        } else {
            view.context
        }

        val popupMenu = PopupMenu(context, view)

        addContextualMenuItems(popupMenu, feedContextualMenu.actions)

        popupMenu.setOnMenuItemClickListener(getContextualMenuItemClickListener(feedContextualMenu.actions))

        popupMenu.show()
    }

    fun addContextualMenuItems(popupMenu: PopupMenu, feedContextualMenuActions: List<FeedContextualMenuAction>) {
        feedContextualMenuActions.forEach {
            popupMenu.menu.add(it.label)
        }
    }

    fun getContextualMenuItemClickListener(feedContextualMenuActions: List<FeedContextualMenuAction>?): PopupMenu.OnMenuItemClickListener {
        // first picks the earliest action whose label equals the clicked title, so duplicate
        // labels resolve to the earlier action, and it throws NoSuchElementException when none
        // matches. Returning false reports the click as not consumed.
        return PopupMenu.OnMenuItemClickListener { clickedMenuItem ->
            feedContextualMenuActions?.first {
                it.label == clickedMenuItem.title
            }?.let {
                runContextualMenuAppScript(it)
            }

            false
        }
    }

    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        // Builds AppScriptInfo from the action's path and params. Execution failures are reported
        // instead of propagated.
        val appScriptInfo = AppScriptInfo.fromPathAndParams(feedContextualMenuAction.path, feedContextualMenuAction.params)

        try {
            AppComponents.appScriptsExecutor.executeAppScript(appScriptInfo)
        } catch (exception: Exception) {
            Logger.report(exception)
        }
    }

    override fun removeBlockClickFeedback() {
        super.removeBlockClickFeedback()
        // Besides the base feedback removal, the item view stops taking clicks.
        getViewHolder().itemView.isClickable = false
    }

    /**
     * Keeps the RGB of mainColor at alpha 20 of 255, about 8% opacity; for example, 0xFFFF0000
     * becomes 0x14FF0000.
     */
    private fun getAttachmentBackgroundColor(mainColor: Int): Int {
        val red = Color.red(mainColor)
        val green = Color.green(mainColor)
        val blue = Color.blue(mainColor)
        return Color.argb(20, red, green, blue)
    }

    /**
     * Passes the URL and target view to ImageLoader.RemoteActionCompatParcelizer. It is used for
     * both the supplementary image and the contextual menu icon, whatever the parameter name says.
     */
    fun loadImage(iconUrl: String?, contextualMenuIcon: ImageView?) {
        ImageLoader.RemoteActionCompatParcelizer(iconUrl, contextualMenuIcon)
    }

    /**
     * Looks up each child view once per holder and implements Playable for the inline video. A
     * video can play only after setVideoUri has stored a non-empty URL. start, stop and the
     * listener methods all go through VideoPlayerRepository's shared player cache manager and
     * throw IllegalStateException when it is not set up.
     */
    open class FeedViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView), Playable {

        @JvmField
        val supplementaryText: TextView = blockView.findViewById(R.id.tvSupplementary)
        /**
         * Nullable, so a layout without this id leaves it null.
         */
        @JvmField
        var mainLayout: ConstraintLayout? = blockView.findViewById(R.id.tvMainLayout)
        @JvmField
        val supplementaryImage: ImageView = blockView.findViewById(R.id.ivSupplementary)
        @JvmField
        var llFooterBlock: LinearLayout = blockView.findViewById(R.id.llFooterBlock)
        val footerBlockLineSeparatorView: View = blockView.findViewById(R.id.footerBlockLineSeparator)
        @JvmField
        var mLeftActions: LinearLayout = blockView.findViewById(R.id.llLeftActions)
        @JvmField
        val llAttachments: LinearLayout = blockView.findViewById(R.id.llAttachments)
        @JvmField
        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)
        @JvmField
        val moderatorFooter: LinearLayout = blockView.findViewById(R.id.llModeratorFooter)
        val moderatorBarBlockLineSeparatorView: View =
            blockView.findViewById(R.id.moderatorBarBlockLineSeparator)
        @JvmField
        val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)
        @JvmField
        val imageProgress: ProgressBar = blockView.findViewById(R.id.imageProgress)
        @JvmField
        val imageView: ImageView = blockView.findViewById(R.id.ivImage)
        @JvmField
        val playerVideoView: VideoPlayerView = blockView.findViewById(R.id.pvVideo)
        @JvmField
        var mRightActions: LinearLayout = blockView.findViewById(R.id.llRightActions)

        /**
         * Set by stop and cleared by start when it begins playing; isStopped reports it.
         */
        private var stopped = false

        @JvmField
        var videoUrlWithPath: String? = null
        var isAutoPlayVideo: Boolean = false

        /**
         * Registered with the shared player manager by addListeners and removed by removeListeners
         * and stop. Loading changes toggle the spinner. The first rendered frame hides the spinner
         * and the thumbnail so the video shows.
         */
        private val listener = object : PlayerListener {

            override fun onMetaData(metadata: Map<String, Any>?) {
                // Unused
            }

            override fun sendStatistics(
                url: String?,
                cdn: String?,
                ua: String?,
                iphone: String?,
                loged: String?,
                cursorValue: Int,
                auth: Int,
                localTimeMillis: Long,
                localTime: String?
            ) {
                // Unused
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                if (isLoading) {
                    showProgressBar()
                } else {
                    hideProgressBar()
                }
            }

            override fun onRenderedFirstFrame() {
                hideProgressBar()
                hideThumbnail()
            }

            override fun onMutedStateChanged(muted: Boolean) {
                // Unused
            }
        }

        /**
         * Playable only with a URL and with at least 85% of the player's drawing area visible on
         * screen. Example: a 400x300 view (120000 px) visible as 400x255 (102000 px) gives exactly
         * 0.85 and plays; 400x200 gives about 0.67 and does not. A detached item view counts as 0.
         */
        override fun isPlayable(): Boolean
            {
                if (videoUrlWithPath == null || videoUrlWithPath!!.isEmpty()) {
                    return false
                }

                val videoView: View = playerVideoView
                var visibilityCoefficient = 0f
                if (itemView.parent == null) {
                    visibilityCoefficient = 0f
                } else {
                    val visibleRect = Rect()
                    videoView.getDrawingRect(visibleRect)
                    val absoluteViewArea = visibleRect.width() * visibleRect.height()
                    val location = Rect()
                    val hasVisibleRect = videoView.getGlobalVisibleRect(location, Point())

                    if (hasVisibleRect && absoluteViewArea > 0) {
                        visibilityCoefficient = (location.height() * location.width()).toFloat() / absoluteViewArea.toFloat()
                    }
                }

                return visibilityCoefficient >= 0.85
            }

        override fun start() {
            // Without a URL nothing happens and stopped keeps its value. Otherwise the order is:
            // repeat mode, listeners, then play through the shared manager and attach it as the
            // view's controller.
            if (videoUrlWithPath != null && videoUrlWithPath!!.isNotEmpty()) {
                stopped = false

                setVideoPlayerRepeatMode()

                addListeners()
                val cachedPlayerCacheManager = (VideoPlayerRepository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                    .playerCacheManager
                cachedPlayerCacheManager.play(videoUrlWithPath!!)
                playerVideoView.setController(cachedPlayerCacheManager)
            }
        }

        override fun isStopped(): Boolean
            = stopped

        fun addListeners() {
            playerVideoView.setOnClickListener { v -> showExpandedVideoDialog(v) }
            val playerCacheManager = (VideoPlayerRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .playerCacheManager
            playerCacheManager.listeners.add(listener)
        }

        override fun stop() {
            // Returns the view to its thumbnail state, drops its tap handler and player listener,
            // and detaches the controller.
            stopped = true
            showThumbnail()
            hideProgressBar()
            removeListeners()
            playerVideoView.setController(null)
            val playerCacheManager = (VideoPlayerRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .playerCacheManager
            playerCacheManager.listeners.remove(listener)
        }

        fun removeListeners() {
            playerVideoView.setOnClickListener(null)
            val playerCacheManager = (VideoPlayerRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .playerCacheManager
            playerCacheManager.listeners.remove(listener)
        }

        private fun setVideoPlayerRepeatMode() {
            val videoPlayerSessionCache = (VideoPlayerRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .playerCacheManager
            // Passes 1 when auto-play is on and 0 otherwise, applied to the shared player just
            // before each play.
            videoPlayerSessionCache.player
                .setRepeatMode(if (isAutoPlayVideo) 1 else 0)
        }

        private fun showExpandedVideoDialog(view: View) {
            // Without an enclosing activity the tap is ignored. Otherwise inline playback stops
            // before the full player opens with the same URL.
            val currentActivity = findActivity(view.context) ?: return
            stop()
            FeedHelper.openPlayer(currentActivity, videoUrlWithPath!!)
        }

        private fun showProgressBar() {
            imageProgress.isIndeterminate = true
            imageProgress.visibility = View.VISIBLE
        }

        private fun hideProgressBar() {
            imageProgress.isIndeterminate = false
            imageProgress.visibility = View.GONE
        }

        private fun hideThumbnail() {
            // INVISIBLE rather than GONE, so the thumbnail keeps its space and the layout does not
            // shift.
            imageView.visibility = View.INVISIBLE
        }

        private fun showThumbnail() {
            imageView.visibility = View.VISIBLE
        }

        companion object {
            private const val VIDEO_CONTROLLER_INDEFINITELY_TIMEOUT = -1
        }
    }

    companion object {

        /**
         * Shared mapper that converts raw action entries to AppScriptButton, both in
         * addAppScriptActions and in the two result listeners.
         */
        val objectMapper: ObjectMapper = ObjectMapperFactory.getMapper()

        const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"

        /**
         * Character cut-off for placeText's short form.
         */
        const val ELLIPSIZE_MAX_CHARS = 200
        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"
        const val DEFAULT_BLACK_TEXT_COLOR = "#000000"
        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"

        /**
         * Result listener for left-side and footer-block actions. It ignores results whose button
         * has neither an icon URL nor a label. Then it finds the first left action with a matching
         * order, replaces it in the block data, and updates the child at the same index on the
         * view's queue. Example: left orders [1, 2, 3] and an update for order 2 give index 1. The
         * casts expect AdjustableSizeBlockInfo and FeedViewHolder, and the child index must equal
         * the list index for the right view to change.
         */
        protected var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {

            // Failures leave the button and the data unchanged.
            override fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
            }

            override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, updatedButton: AppScriptButton?, blockInfo: BlockInfo<*, *>?, modifiedActions: List<AppScriptButton>) {
                // Also returns when updatedButton itself is null, so the !! below cannot fail.
                if (updatedButton?.iconUrl == null && updatedButton?.label == null) return
                val adjustableSizeBlockInfo = blockInfo as AdjustableSizeBlockInfo<*>
                for (i in adjustableSizeBlockInfo.embeddedBlockData.actions.leftActions.indices) {
                    val action: AppScriptButton =
                        objectMapper.convertValue(
                            adjustableSizeBlockInfo.embeddedBlockData.actions.leftActions[i],
                            AppScriptButton::class.java
                        )
                    if (action.order == updatedButton!!.order) {
                        adjustableSizeBlockInfo.embeddedBlockData.actions.leftActions[i] = updatedButton
                        val holder = viewHolder as FeedViewHolder
                        holder.blockView.post {
                            val actionView = holder.mLeftActions.getChildAt(i)
                            val actionIconImageView = actionView.findViewById<ImageView>(R.id.ivActionIcon)
                            // An empty icon URL hides the icon; a non-empty one is shown and
                            // loaded into it.
                            if (!TextUtils.isEmpty(updatedButton.iconUrl)) {
                                actionIconImageView.visibility = View.VISIBLE
                                ImageLoader.RemoteActionCompatParcelizer(updatedButton.iconUrl, actionIconImageView)
                            } else {
                                actionIconImageView.visibility = View.GONE
                            }

                            val actionLabelTextView = actionView.findViewById<TextView>(R.id.tvActionLabel)
                            if (!TextUtils.isEmpty(updatedButton.label)) {
                                actionLabelTextView.text = updatedButton.label
                                actionLabelTextView.visibility = View.VISIBLE
                            } else {
                                actionLabelTextView.visibility = View.GONE
                            }
                        }
                        break
                    }
                }
            }
        }

        /**
         * Same steps as the left listener, applied to rightActions and mRightActions.
         */
        protected var mBlockRightActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {

            override fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
            }

            override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, updatedButton: AppScriptButton?, blockInfo: BlockInfo<*, *>?, modifiedActions: List<AppScriptButton>) {
                if (updatedButton?.iconUrl == null && updatedButton?.label == null) return
                val adjustableSizeBlockInfo = blockInfo as AdjustableSizeBlockInfo<*>
                for (i in adjustableSizeBlockInfo.embeddedBlockData.actions.rightActions.indices) {
                    val action: AppScriptButton =
                        objectMapper.convertValue(
                            adjustableSizeBlockInfo.embeddedBlockData.actions.rightActions[i],
                            AppScriptButton::class.java
                        )
                    if (action.order == updatedButton!!.order) {
                        adjustableSizeBlockInfo.embeddedBlockData.actions.rightActions[i] = updatedButton
                        val holder = viewHolder as FeedViewHolder
                        holder.blockView.post {
                            val actionView = holder.mRightActions.getChildAt(i)
                            val actionIconImageView = actionView.findViewById<ImageView>(R.id.ivActionIcon)
                            if (!TextUtils.isEmpty(updatedButton.iconUrl)) {
                                actionIconImageView.visibility = View.VISIBLE
                                ImageLoader.RemoteActionCompatParcelizer(updatedButton.iconUrl, actionIconImageView)
                            } else {
                                actionIconImageView.visibility = View.GONE
                            }

                            val actionLabelTextView = actionView.findViewById<TextView>(R.id.tvActionLabel)
                            if (!TextUtils.isEmpty(updatedButton.label)) {
                                actionLabelTextView.text = updatedButton.label
                                actionLabelTextView.visibility = View.VISIBLE
                            } else {
                                actionLabelTextView.visibility = View.GONE
                            }
                        }
                        break
                    }
                }
            }
        }
    }
}
