/*
 * Builds and themes one comment entry of the feed. setupBlockView fills the held views from the
 * comment content: avatar, name, a joined time, company and position line, message text, video,
 * image and attachments. It then wires the contextual menu, footer, moderator toolbar and profile
 * clicks from the embedded block data of the CommentBlockInfo. themeBlockView runs after the
 * parent's theming to bold the name and set the background. FeedCommentViewHolder looks up its
 * views once, when the holder is built.
 */
package com.prirero.android.modules.feed

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.modules.feed.data.CommentContent
import o.TranslationLookup
import o.GlideImageLoader
import o.AppComponents

class CommentBlockCreator : TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()

        // Clearing the drawable first means the previous image is not left showing while the new
        // avatar loads.
        viewHolder.ivProfile.setImageDrawable(null)
        GlideImageLoader.AudioAttributesCompatParcelizer(blockContent!!.avatarUrl, viewHolder.ivProfile,
            null)

        //set user name and channel
        setupPaxNameAndFeedChannel(viewHolder.tvPaxName)

        //user details builder
        val userDetails = StringBuilder()
        // Worked example: time "2h", empty company and position "Editor" gives "2h • Editor". Time
        // alone gives "2h". The dot before position is added only when time or company is present,
        // so the line never starts with a separator.
        if (!TextUtils.isEmpty(blockContent!!.time)) {
            userDetails.append(blockContent!!.time)
        }
        if (!TextUtils.isEmpty(blockContent!!.time) && !TextUtils.isEmpty(blockContent!!.company)) {
            //add dot in case if time and company available
            userDetails.append(" \u2022 ")
        }
        if (!TextUtils.isEmpty(blockContent!!.company)) {
            userDetails.append(blockContent!!.company)
        }
        if (!TextUtils.isEmpty(blockContent!!.company) || !TextUtils.isEmpty(blockContent!!.time)) {
            //add dot in case if time/company and position available
            if (!TextUtils.isEmpty(blockContent!!.position)) {
                userDetails.append(" \u2022 ")
            }
        }
        if (!TextUtils.isEmpty(blockContent!!.position)) {
            userDetails.append(blockContent!!.position)
        }

        // set details and show details text view if needed
        viewHolder.tvUserDetails.visibility = if (!TextUtils.isEmpty(userDetails)) View.VISIBLE else View.GONE
        viewHolder.tvUserDetails.text = userDetails

        viewHolder.btnExpand.text = AppComponents.translator.translate("feed.text_expand")
        placeText(blockContent!!.message,
            viewHolder.tvComment, viewHolder.btnExpand, viewHolder.llAttachments, blockContent!!.isShowFullText)

        setupVideoView()

        //setup image
        FeedHelper.loadImage(
            blockContent!!.commentImageUrl,
            viewHolder.imageLayout,
            viewHolder.imageView,
            viewHolder.imageProgress,
            blockContent!!.isVideoContent,
            viewHolder.videoUrlWithPath,
            blockContent!!.imageAspectRatio)

        //setup attachments
        addAttachments(viewHolder.llAttachments, blockContent!!.attachments)

        //setup footer and moderator toolbar if exist
        val blockData = (blockInfo as CommentBlockInfo).embeddedBlockData
        // blockData comes from casting blockInfo to CommentBlockInfo, so this creator needs that
        // info type. The contextual menu, footer and moderator toolbar all read from its actions.
        setupContextualMenu(viewHolder.contextualMenuIcon, blockData.actions.feedContextualMenu)
        setupSupplementaryImage(viewHolder.supplementaryImage)
        setupFooter(blockData, viewHolder.llFooterBlock)
        setupModeratorToolbar(viewHolder.moderatorFooter, blockData.actions.moderatorActions)
        applyBottomPadding()
        // setup click listener
        try {
            // If building this listener throws IllegalArgumentException, the catch below swallows
            // it. None of the four click listeners are then attached, and the views keep whatever
            // listeners they had before.
            val onProfileClickListener = AppScriptButtonClickListener(blockData.actions.feedProfile)

            viewHolder.ivProfile.setOnClickListener(onProfileClickListener)
            viewHolder.tvUserDetails.setOnClickListener(onProfileClickListener)
            viewHolder.tvPaxName.setOnClickListener(onProfileClickListener)
            viewHolder.contextualMenuIcon.setOnClickListener { view ->
                showContextualMenu(view, blockData.actions.feedContextualMenu)
            }
        } catch (iae: IllegalArgumentException) {
            // FAIL SILENTLY!
        }

        // Returning this lets callers chain setupBlockView and themeBlockView.
        return this
    }

    override fun themeBlockView(): CommentBlockCreator {
        super.themeBlockView()
        // Runs after the parent's theming, so bold is the last typeface applied to the name here.
        viewHolder.tvPaxName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        Themer.applyBackground(viewHolder.mainLayout, NullNode.getInstance(),
            ContrastModeColor.Background3)
        return this
    }

    class FeedCommentViewHolder(blockView: ViewGroup) : TopLevelFeedBlockCreator.FeedViewHolder(blockView) {
        /**
         * The parent holder is given tvName as the title id. tvPaxName below takes titleView with
         * !!, so construction throws if titleView is null.
         */
        override val blockTitleId: Int get() {
            return R.id.tvName
        }

        val tvPaxName = titleView!!
        /**
         * Each lookup uses a hard cast, so a missing id or a view of another type fails when the
         * holder is constructed.
         */
        val tvUserDetails = blockView.findViewById(R.id.tvInfo) as TextView
        val tvComment = blockView.findViewById(R.id.tvComment) as TextView
        val btnExpand = blockView.findViewById(R.id.btnExpand) as TextView
        val ivProfile = blockView.findViewById(R.id.ivProfile) as ImageView
        val contextualMenuIcon = blockView.findViewById(R.id.ivContextualMenu) as ImageView
    }
}
