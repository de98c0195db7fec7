/*
 * Builds and styles one topic post in the feed on top of the shared top-level block creator.
 * setupBlockView fills the view holder from the topic content and the embedded block data. It
 * hides the title and time when they are empty and wires up the menu, footer and moderator tools,
 * and themeBlockView then colours the view. Colours come from the block theme keys below, except
 * that a non-default contrast appearance overrides the background. Icons are tinted only when the
 * theme sets an icon colour.
 */
package com.prirero.android.modules.feed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.android.models.block.MultipleActionBlockData;
import com.prirero.android.modules.feed.data.TopicContent;

import o.AppComponents;
import androidx.constraintlayout.widget.ConstraintLayout;

public class TopicBlockCreator extends TopLevelFeedBlockCreator<TopicContent, TopicBlockCreator.FeedTopicViewHolder> {

    /**
     * Keys looked up in the block theme; hasThemeColor treats a key that is present but empty as
     * absent.
     */
    static final String THEME_BACKGROUND_COLOR_TOPIC_KEY = "background_color_topic";
    static final String THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic";
    static final String THEME_ICON_COLOR_TOPIC_KEY = "icon_color";

    /**
     * Default and parse fallback values: white for the background, fully transparent for icon
     * tints.
     */
    static final String DEFAULT_WHITE_BACKGROUND_COLOR = "#FFFFFF";
    static final String DEFAULT_TRANSPARENT_BACKGROUND_COLOR = "#00000000";

    protected ContrastModeHelper contrastModeHelper = AppComponents.getContrastModeHelper();

    /**
     * Looks up the topic-specific views once, when the holder is created.
     */
    public static class FeedTopicViewHolder extends FeedViewHolder {

        final TextView tvTime;
        final TextView tvDescription;
        final TextView btnExpand;
        final ImageView contextualMenuIcon;

        public FeedTopicViewHolder(final ViewGroup parent) {
            super(parent);

            tvTime = (TextView) parent.findViewById(R.id.tvTime);
            tvDescription = (TextView) parent.findViewById(R.id.tvDescription);
            btnExpand = (TextView) parent.findViewById(R.id.btnExpand);
            contextualMenuIcon = (ImageView) parent.findViewById(R.id.ivContextualMenu);
        }

        @Override
        public int getBlockTitleId() {
            return R.id.tvTitle;
        }
    }

    @Override
    public TopicBlockCreator setupBlockView() {
        super.setupBlockView();

        // An empty title hides the whole title view, and setupPaxNameAndFeedChannel runs only when
        // a title is shown.
        if (TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            setupPaxNameAndFeedChannel(viewHolder.titleView);
        }

        // The text is set even when the view is hidden, replacing any earlier value.
        viewHolder.tvTime.setVisibility(TextUtils.isEmpty(getBlockContent().getTime()) ? View.GONE : View.VISIBLE);
        viewHolder.tvTime.setText(getBlockContent().getTime());

        viewHolder.btnExpand.setText(AppComponents.getTranslator().translate("feed.text_expand"));

        // Runs before image loading, so for non-video content the image view already wraps its
        // height.
        updateImageViewLayoutParamsWhenImageContent();

        setupVideoView();


        placeText(getBlockContent().getDescription(), viewHolder.tvDescription, viewHolder.btnExpand, viewHolder.llAttachments, getBlockContent().isShowFullText());

        FeedHelper.loadImage(getBlockContent().getImageUrl(), viewHolder.imageLayout, viewHolder.imageView, viewHolder.imageProgress,
                getBlockContent().isVideoContent(), viewHolder.videoUrlWithPath, getBlockContent().getImageAspectRatio());

        addAttachments(viewHolder.llAttachments, getBlockContent().getAttachments());

        // The cast assumes the block info is a TopicBlockInfo; any other type throws
        // ClassCastException here.
        final MultipleActionBlockData<TopicContent> blockData = ((TopicBlockInfo) getBlockInfo()).getEmbeddedBlockData();

        setupContextualMenu(viewHolder.contextualMenuIcon, FeedActionsKt.getFeedContextualMenu(blockData.getActions()));

        setupSupplementaryImage(viewHolder.supplementaryImage);

        setupFooter(blockData, viewHolder.llFooterBlock);

        setupModeratorToolbar(viewHolder.moderatorFooter, FeedActionsKt.getModeratorActions(blockData.getActions()));

        applyBottomPadding();

        initListeners(blockData);

        return this;
    }

    /**
     * For image content only, this swaps in new MATCH_PARENT by WRAP_CONTENT params on the player
     * and image views. It also lets the image size its bounds to the picture, centred inside,
     * while video content keeps its existing params. The new ConstraintLayout params carry no
     * constraints from the layout file.
     */
    protected void updateImageViewLayoutParamsWhenImageContent(){
        if (!getBlockContent().isVideoContent()) {
            viewHolder.playerVideoView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.imageView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.imageView.setAdjustViewBounds(true);
        }
    }

    public void initListeners(MultipleActionBlockData<?> blockData) {
        // The contextual menu entries are rebuilt from the block actions on each click, not
        // cached.
        viewHolder.contextualMenuIcon.setOnClickListener(view -> showContextualMenu(view, FeedActionsKt.getFeedContextualMenu(blockData.getActions())));
    }

    @Override
    public TopicBlockCreator themeBlockView() {
        super.themeBlockView();

        // The title is set to bold after the base theming.
        viewHolder.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        applyBackgroundColor();
        applyTextColor();
        applyActionIconTintColor();
        applySupplementaryTintColor();

        return this;
    }

    public void applyBackgroundColor() {
        // Any appearance other than Default counts as high contrast, so the theme background is
        // ignored.
        final boolean isHighContrast = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;

        if (isHighContrast) {
            // White is passed as the fallback for the Background3 colour.
            int highContrastBackgroundColor = contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.WHITE);
            viewHolder.mainLayout.setBackgroundColor(highContrastBackgroundColor);
        } else {
            // Neither a missing nor an empty theme value reaches parseColor; both give white.
            String backgroundColorValue = getThemeColorOrDefault(THEME_BACKGROUND_COLOR_TOPIC_KEY, DEFAULT_WHITE_BACKGROUND_COLOR);

            viewHolder.mainLayout.setBackgroundColor(parseColor(backgroundColorValue, DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    public void applyTextColor() {
        int themeTextColor = getTextTopicColor();

        applyColorToAllTextViewInTheMainContainer(viewHolder.mainLayout, themeTextColor);
    }

	public String getThemeColorOrDefault(String color, String defaultColor) {
        // Returns the theme's text for the key only when hasThemeColor holds, and otherwise the
        // given default. For example, a missing icon_color key yields the transparent default.
        return hasThemeColor(color) ? getBlockData().getBlockTheme().get(color).asText() : defaultColor;
    }

    public boolean hasThemeColor(String color) {
        return getBlockData().getBlockTheme().has(color) && !getBlockData().getBlockTheme().get(color).asText().isEmpty();
    }

    @Override
    public boolean hasTextColor() {
        return getBlockData().getBlockTheme().has(THEME_TEXT_COLOR_TOPIC_KEY);
    }

    /**
     * Apply color to all textViews in the main parent container
     */
    public void applyColorToAllTextViewInTheMainContainer(ViewGroup viewGroup, int color) {
        int childeCount = viewGroup.getChildCount();

        for (int index = 0; index < childeCount; index++) {
            View child = viewGroup.getChildAt(index);

            // Recurses into nested groups except the inner blocks, attachments and moderator
            // footer containers, so their text keeps its own colour. Empty groups are skipped.
            if (child instanceof ViewGroup && child.getId() != R.id.llInnerBlocks && child.getId() != R.id.llAttachments && child.getId() != R.id.llModeratorFooter) {
                ViewGroup childContainer = (ViewGroup) child;
                if (childContainer.getChildCount() > 0) {
                    applyColorToAllTextViewInTheMainContainer(childContainer, color);
                }
            }

            if (child instanceof TextView) {
                TextView textView = (TextView) child;

                textView.setTextColor(ColorStateList.valueOf(color));
            }
        }
    }

    public void applyActionIconTintColor() {
        // Each call returns at once when no icon colour is set in the theme, leaving these icons'
        // tint unchanged.
        applyColorToAllImageViewInTheContainer(viewHolder.mLeftActions);

        applyColorToAllImageViewInTheContainer(viewHolder.mRightActions);

        applyColorToAllImageViewInTheContainer(viewHolder.llFooterBlock);
    }

    public void applySupplementaryTintColor() {
        // The supplementary image takes the same colour as the topic text.
        int color = getTextTopicColor();
        viewHolder.supplementaryImage.setColorFilter(color);
    }

    /**
     * Apply tint color to all imageView in the parent theme container
     */
    public void applyColorToAllImageViewInTheContainer(ViewGroup viewGroup) {
        // This is checked again at each level of recursion; without an icon colour nothing is
        // tinted.
        if (!hasThemeColor(THEME_ICON_COLOR_TOPIC_KEY)) return;

        int childeCount = viewGroup.getChildCount();

        for (int index = 0; index < childeCount; index++) {
            View child = viewGroup.getChildAt(index);

            if(child instanceof ViewGroup)
                applyColorToAllImageViewInTheContainer((ViewGroup) child);

            if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                // The colour is read and parsed again for every image view found.
                String hexColor = getThemeColorOrDefault(THEME_ICON_COLOR_TOPIC_KEY, DEFAULT_TRANSPARENT_BACKGROUND_COLOR);
                int parsedColor = parseColor(hexColor, DEFAULT_TRANSPARENT_BACKGROUND_COLOR);

                imageView.setColorFilter(parsedColor);
            }
        }
    }
}
