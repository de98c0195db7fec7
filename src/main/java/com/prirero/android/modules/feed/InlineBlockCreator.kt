/*
 * Binds one feed block that has an avatar, name, time, message, an optional image or video
 * preview, a row of footer action buttons and a list of nested blocks. setupBlockView is the entry
 * point: it fills the views, sets the per-holder video state, loads the preview, applies links,
 * builds the footer and finally rebuilds the nested blocks. Nested blocks get their own creators,
 * which are cached and matched again on the next rebuild so existing views are reused rather than
 * inflated. A load-more button runs the previous-page script and prepends its results to the
 * inline block list, with isLoading blocking repeated requests.
 */
package com.prirero.android.modules.feed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.fasterxml.jackson.databind.node.NullNode
import com.grainger.nssm2020.R
import o.AppComponents
import o.BlockBackgroundColors as BlockColors
import com.prirero.android.helpers.FeedHelper
import o.GlideImageLoader as ImageLoader
import com.prirero.android.helpers.Themer
import o.GlideImageLoader as VideoUrlEncoder
import com.prirero.android.utils.ViewUtils as ViewStyler
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.ui.player.PlayerFragment
import o.Logger
import com.prirero.android.utils.ObjectMapperFactory
import o.ViewExtensions.Companion.findActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class InlineBlockCreator : BaseFeedBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {

    /**
     * Looks up every child view once in init. videoUrlWithPath is per-holder state: setVideoUri
     * writes it, and both the preview loader and the preview tap listener read it.
     */
    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val llActions: LinearLayout
        val llInnerBlocks: LinearLayout
        val tvName: TextView
        val tvTime: TextView
        val tvComment: TextView
        val ivProfile: ImageView
        val ivImage: ImageView
        val imageLayout: ViewGroup
        val imageProgress: ProgressBar
        /**
         * Null means this binding has no playable video, and in that case no tap listener is put
         * on the preview.
         */
        var videoUrlWithPath: String?
        var playFullScreenVideo: ImageView

        override val blockTitleId: Int
            get() = R.id.tvName

        init {
            videoUrlWithPath = null
            playFullScreenVideo = blockView.findViewById(R.id.playFullScreenVideo)
            llActions = blockView.findViewById(R.id.llActions)
            llInnerBlocks = blockView.findViewById(R.id.llInnerBlocks)
            tvName = blockView.findViewById(R.id.tvName)
            tvTime = blockView.findViewById(R.id.tvTime)
            tvComment = blockView.findViewById(R.id.tvComment)
            ivProfile = blockView.findViewById(R.id.ivProfile)
            ivImage = blockView.findViewById(R.id.ivCommentImage)
            imageLayout = blockView.findViewById(R.id.rlImage)
            imageProgress = blockView.findViewById(R.id.imageProgress)
        }
    }

    /**
     * Forwards the call to every cached nested creator so they stop observing changes as well.
     * Null entries are skipped.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        for (creator in cachedBlockCreators) {
            creator?.unregisterFromChanges()
        }
    }

    /**
     * Each step overwrites state a recycled holder may still carry. The avatar is cleared before
     * its load starts, so the previous block's avatar is not shown while the new one loads.
     */
    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()
        viewHolder.ivProfile.setImageDrawable(null)
        // Only blocks whose level is not 1 lose the avatar's left margin. For example, a reply at
        // level 2 gets margin 0, and a level 1 block keeps the margin from its layout.
        if (blockContent!!.level != TOP_LEVEL) {
            val params = viewHolder.ivProfile.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 0
            viewHolder.ivProfile.layoutParams = params
        }
        ImageLoader.AudioAttributesCompatParcelizer(blockContent!!.avatarUrl, viewHolder.ivProfile, null)
        viewHolder.tvName.text = blockContent!!.titleText
        viewHolder.tvTime.text = blockContent!!.time
        viewHolder.tvComment.text = blockContent!!.message
        // Must run before loadImage below, because loadImage is passed
        // viewHolder.videoUrlWithPath, which setVideoUri sets.
        setupVideoView()

        // show image with progress
        FeedHelper.loadImage(blockContent!!.imageUrl, viewHolder.imageLayout, viewHolder.ivImage, viewHolder.imageProgress,
                blockContent!!.isVideoContent, viewHolder.videoUrlWithPath, blockContent!!.imageAspectRatio)

        // An IndexOutOfBoundsException while applying links is logged and swallowed, so the footer
        // and nested blocks still get bound.
        try {
            FeedHelper.applyLinks(viewHolder.tvComment, blockContent!!.links, actions!!.links)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error("%s: %s", javaClass.simpleName, "Error while applying feed links: ", e)
        }
        // Expects the embedded block data to be MultipleActionBlockData. The same cast is repeated
        // in the listener's onSuccess when the footer is rebuilt.
        setupFooter((blockInfo!!.embeddedBlockData as MultipleActionBlockData<*>).actions, viewHolder.llActions)

        //profile click listener
        try {
            // The avatar and the name share one listener. If constructing it throws
            // IllegalArgumentException, neither setOnClickListener call runs.
            val listener = AppScriptButtonClickListener(actions!!.feedProfile)
            viewHolder.ivProfile.setOnClickListener(listener)
            viewHolder.tvName.setOnClickListener(listener)
        } catch (e: IllegalArgumentException) {
            //Feed has to be shown despite of profile link error
        }

        //load nested blocks
        createInnerBlocks()

        // Returns this so calls can be chained, as createInnerBlocks does with
        // setupBlockView().themeBlockView().
        return this
    }

    /**
     * setVideoListeners reads the URL that setVideoUri writes, so those two must stay in this
     * order.
     */
    private fun setupVideoView() {
        setVideoUri()
        showPlayFullScreenVideoIcon()
        setVideoListeners()
    }

    /**
     * Resets the URL to null when the block has no video, so a recycled holder does not keep the
     * previous block's URL.
     */
    private fun setVideoUri() {
        if (viewHolder != null) {
            if (blockContent!!.videoUrl != null) {
                viewHolder.videoUrlWithPath = VideoUrlEncoder.IconCompatParcelizer(blockContent!!.videoUrl!!)
            } else {
                viewHolder.videoUrlWithPath = null
            }
        }
    }

    /**
     * Visibility depends only on isVideoContent, not on whether a video URL exists.
     */
    private fun showPlayFullScreenVideoIcon() {
        if (viewHolder != null) {
            if (blockContent!!.isVideoContent) {
                viewHolder.playFullScreenVideo.visibility = View.VISIBLE
            } else {
                viewHolder.playFullScreenVideo.visibility = View.GONE
            }
        }
    }

    /**
     * Passing null clears any tap listener left over from an earlier binding that had a video.
     */
    private fun setVideoListeners() {
        if (viewHolder != null && viewHolder.videoUrlWithPath != null) {
            viewHolder.imageLayout.setOnClickListener { showExpandedVideoDialog() }
        } else if (viewHolder != null) {
            viewHolder.imageLayout.setOnClickListener(null)
        }
    }

    /**
     * Opens the player destination with the stored URL and a true flag. If no activity or nav
     * controller is found, the safe calls do nothing.
     */
    private fun showExpandedVideoDialog() {
        if (viewHolder != null) {
            findActivity(viewHolder.ivImage.context)?.navController?.navigate(
                R.id.to_fragment_player,
                PlayerFragment.playerArgs(viewHolder.videoUrlWithPath!!, true),
                null,
                null
            )
        }
    }

    /**
     * Runs on the first bind and again from the listener's onSuccess. The container is emptied
     * before buttons are added, so repeated calls do not duplicate them.
     */
    fun setupFooter(multipleBlockDataActions: MultipleActionBlockData<*>.Actions, actionContainer: ViewGroup) {
        val footerActionList = getFooterActionList(multipleBlockDataActions)
        showOrHideActionContainer(footerActionList, actionContainer)
        cleanActionsContainer(actionContainer)
        addLeftAppScriptActions(footerActionList, actionContainer)
    }

    fun addLeftAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup) {
        addAppScriptActions(leftActions, actionsContainer, initFooterToolbarAction(actionsContainer.context))
    }

    /**
     * The context must be non-null, because the !! throws otherwise.
     */
    fun initFooterToolbarAction(context: Context?): FooterToolbarAction {
        return FooterToolbarAction(context!!)
    }

    /**
     * Items may already be AppScriptButton or may be raw values that Jackson's convertValue maps
     * into one. All buttons share one FooterToolbarAction, and its padding flags are set only at
     * index 0, so later buttons see the same flag values.
     */
    fun addAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup?, footerToolbarAction: FooterToolbarAction) {
        for (i in leftActions.indices) {
            val scriptLeftActionInfo: AppScriptButton = if (leftActions[i] is AppScriptButton) {
                leftActions[i] as AppScriptButton
            } else {
                ObjectMapperFactory.getMapper().convertValue(leftActions[i], AppScriptButton::class.java)
            }
            if (i == 0) {
                footerToolbarAction.removeLeftParentPadding = true
                footerToolbarAction.removeRightParentPadding = false
            }
            scriptLeftActionInfo.addAction(actionsContainer, viewHolder, blockInfo, mBlockLeftActionListener, footerToolbarAction)
        }
    }

    /**
     * Errors are ignored. On success, an action with neither icon nor label changes nothing.
     * Otherwise the first left action whose converted order equals the action's order is replaced,
     * and the footer is rebuilt. For example, a result with order 2 replaces the entry whose order
     * is 2, and other entries stay as they are.
     */
    private val mBlockLeftActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
        override fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {}

        override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo_: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
            if (action?.iconUrl == null && action?.label == null) {
                return
            }
            val leftActions: MutableList<AppScriptButton> = (blockInfo_ as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions.leftActions
            val multipleBlockDataActions = (blockInfo!!.embeddedBlockData as MultipleActionBlockData<*>).actions
            for (i in leftActions.indices) {
                if (ObjectMapperFactory.getMapper().convertValue(leftActions[i], AppScriptButton::class.java)!!.order == action!!.order) {
                    leftActions[i] = action
                    // The rebuild is posted to the item view, so it runs later on the view's queue
                    // and not inside the callback.
                    viewHolder?.itemView?.post { setupFooter(multipleBlockDataActions, (viewHolder as InlineBlockViewHolder).llActions) }
                    break
                }
            }
        }
    }

    /**
     * Builds a full-width, centered button with 4dp of vertical padding converted to pixels; at
     * density 2.0 that gives 8px. Its text is the loadPrevious label, or none when that action is
     * missing.
     */
    protected fun addLoadMoreNestedBlocksButton() {
        val tvLoadMore = TextView(viewHolder!!.itemView.context)
        TextViewCompat.setTextAppearance(tvLoadMore, R.style.SocialFeed_InlineButton)
        ViewStyler.applyRippleBackground(tvLoadMore)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvLoadMore.layoutParams = layoutParams
        tvLoadMore.gravity = Gravity.CENTER
        val paddingVertical = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, tvLoadMore.resources.displayMetrics).toInt()
        tvLoadMore.setPadding(0, paddingVertical, 0, paddingVertical)
        tvLoadMore.tag = VIEW_TAG_LOAD_MORE_INNER_BLOCKS
        tvLoadMore.text = if (actions?.loadPrevious != null) actions!!.loadPrevious!!.label else null
        tvLoadMore.setOnClickListener {
            // While a request is in flight, further taps return at once. The button shows the
            // loading text and drops its ripple background until the next rebuild.
            if (isLoading) return@setOnClickListener
            isLoading = true
            tvLoadMore.text = AppComponents.translator.translate("general.loading_data")
            tvLoadMore.setTextColor(0xFF969696.toInt())
            tvLoadMore.background = null
            // The page value is set on a cloned param map, which is then assigned back onto the
            // shared loadPrevious action. Later runs therefore carry the last page that was
            // requested.
            AppComponents.scope.launch {
                val actions = (blockInfo as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions
                val loadPrevious = actions.loadPrevious
                // request the page before the one currently shown
                val pagedParams = (loadPrevious as AppScriptInfo).cloneParams()
                pagedParams["page"] = blockContent!!.previousPage

                loadPrevious.params = pagedParams

                val scriptsExecutor = AppComponents.appScriptsExecutor
                // Takes the first list the script flow emits. On error the exception is reported,
                // isLoading is reset and the flow ends without a value, so firstOrNull yields
                // null.
                val previous: List<InlineBlockInfo>? = scriptsExecutor.executeAppScriptFlow<List<InlineBlockInfo>>(loadPrevious)
                        .catch { e ->
                            Logger.report(e)
                            isLoading = false
                        }
                        .firstOrNull()
                // A null result returns without changing anything. Otherwise the fetched blocks
                // are inserted at index 0, ahead of the ones already shown, in their fetched
                // order.
                isLoading = false
                (blockContent as InlineContent?)?.inlineBlocks?.addAll(0, previous ?: return@launch)
            }
        }
        // A separator always goes above the button, and one goes below it only when inline blocks
        // follow.
        ViewStyler.addLineSeparator(viewHolder!!.llInnerBlocks, "#969696")
        viewHolder!!.llInnerBlocks.addView(tvLoadMore)
        if ((blockContent as InlineContent).inlineBlocks.isNotEmpty()) {
            ViewStyler.addLineSeparator(viewHolder!!.llInnerBlocks, "#969696")
        }
    }

    /**
     * Clears the container first, which also detaches cached block views so they can be re-added.
     * The layout is: optional load-more button, then the blocks with separators between them. For
     * 3 blocks and no button this gives sep, b0, sep, b1, sep, b2.
     */
    override fun createInnerBlocks() {
        viewHolder!!.llInnerBlocks.removeAllViews()
        if (canLoadMoreNestedBlocks()) {
            addLoadMoreNestedBlocksButton()
        }
        if (hasNestedBlocks()) {
            val updatedBlockCreatorList = mutableListOf<BlockCreator<*, *, *>>()
            // The counter restarts at 1 on every rebuild. Only newly created creators consume ids,
            // in order.
            viewId = 1
            val size = blockContent!!.inlineBlocks.size
            if (size > 0) {
                for (i in 0 until size) {
                    if (i == 0 && !canLoadMoreNestedBlocks()) {
                        ViewStyler.addLineSeparator(viewHolder!!.llInnerBlocks, "#969696")
                    }
                    val inlineBlockInfo = blockContent!!.inlineBlocks[i]
                    // Reuses a cached creator when isFromBlockInfo matches. Otherwise a new one is
                    // created, set up and themed in that order.
                    var creator = getCachedBlockCreator(inlineBlockInfo)
                    val isNewCreator = creator == null
                    if (creator == null) {
                        creator = inlineBlockInfo.newBlockCreator
                                .createNewBlockView(viewHolder!!.llInnerBlocks, viewId++)
                                .setupBlockView()
                                .themeBlockView()
                    }
                    val blockView = creator!!.viewHolder.blockView
                    if (blockView!!.parent == null) viewHolder!!.llInnerBlocks.addView(blockView)
                    // Only newly created blocks fade from alpha 0.1 to 1 over 400 ms, so reused
                    // blocks do not flash on rebuild.
                    if (isNewCreator) {
                        val alpha = ObjectAnimator.ofFloat(blockView, "alpha", 0.1f, 1f)
                        alpha.duration = 400
                        alpha.start()
                    }
                    if (i < size - 1) ViewStyler.addLineSeparator(viewHolder!!.llInnerBlocks, "#969696")
                    updatedBlockCreatorList.add(creator)
                }
            }
            // The cache is replaced with just the creators used in this pass, so creators for
            // blocks no longer listed are dropped from it.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(updatedBlockCreatorList)
        }
    }

    /**
     * A linear search that returns the first matching creator. blockInfo must be non-null because
     * of the !!.
     */
    fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): BlockCreator<*, *, *>? {
        for (creator in cachedBlockCreators) {
            if (creator!!.isFromBlockInfo(blockInfo!!)) {
                return creator
            }
        }
        return null
    }

    /**
     * Tints the progress spinner with the primary color, makes the name bold and applies the
     * FEED_INLINE background.
     */
    override fun themeBlockView(): InlineBlockCreator {
        viewHolder.imageProgress.indeterminateDrawable.setColorFilter(Themer.getColorPrimary(), PorterDuff.Mode.SRC_ATOP)
        viewHolder.tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        Themer.applyBackground(viewHolder!!.itemView, NullNode.getInstance(), BlockColors.backgroundColorsFor(BlockType.FEED_INLINE)["background"])
        return this
    }

    private val cachedBlockCreators: MutableList<BlockCreator<*, *, *>?> = ArrayList()

    private fun hasNestedBlocks(): Boolean {
        return !(blockContent as InlineContent).inlineBlocks.isEmpty()
    }

    /**
     * Requires a loadPrevious action and a previousPage that is non-null with a size above 0.
     */
    private fun canLoadMoreNestedBlocks(): Boolean {
        return actions?.loadPrevious != null && blockContent!!.previousPage != null && blockContent!!.previousPage!!.size > 0
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
    }

    /**
     * Shared by the button's click handler and its coroutine. It is reset after the fetch and also
     * in the error handler.
     */
    var isLoading = false
    var viewId = 1

    companion object {
        private const val VIEW_TAG_LOAD_MORE_INNER_BLOCKS = "LoadMoreInnerBlocks"
        /**
         * Compared with blockContent.level to decide whether the avatar keeps its left margin.
         */
        private const val TOP_LEVEL = 1
    }
}
