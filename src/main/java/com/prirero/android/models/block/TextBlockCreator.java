/*
 * Binds a text block's content to its views and styles them. setupBlockView shows the subtitle and
 * body only when their text is non-empty, and passes each through optionalRender first. It hides
 * the left and right images when their URI is null or renders to empty text, and sets an
 * accessibility delegate on the text layout when the block has actions. themeBlockView applies
 * directive styles, then posts a pass that trims text lines so the three text views fit the
 * block's measured height. adjustViewHeight scales the first child's height for elevated blocks
 * taller than a single row.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import o.GlideImageLoader;
import com.prirero.android.helpers.Themer;
import androidx.core.view.ViewCompat;
import com.prirero.android.views.RemoteImageView;
import com.grainger.nssm2020.R;

public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {

    @Override
    public TextBlockCreator setupBlockView() {
        super.setupBlockView();

        // An empty or null subtitle collapses the view with GONE, so it takes no layout space;
        // otherwise the rendered text replaces whatever a recycled holder showed before.
        if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
            ((TextBlockViewHolder) viewHolder).subtitleView.setVisibility(View.GONE);
        } else {
            ((TextBlockViewHolder) viewHolder).subtitleView.setVisibility(View.VISIBLE);
            ((TextBlockViewHolder) viewHolder).subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        }

        if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
            ((TextBlockViewHolder) viewHolder).bodyView.setVisibility(View.GONE);
        } else {
            ((TextBlockViewHolder) viewHolder).bodyView.setVisibility(View.VISIBLE);
            ((TextBlockViewHolder) viewHolder).bodyView.setText(optionalRender(getBlockContent().getBodyText()));
        }

        // The delegate goes on textsLayout only when actions exist, so blocks without actions keep
        // the layout's default accessibility behaviour.
        if(getActions() != null) {
            ViewCompat.setAccessibilityDelegate(((TextBlockViewHolder) viewHolder).textsLayout, accessibilityClickDelegate);
        }

        // Only a null check is made here, and the title image view's visibility is never changed,
        // unlike the left and right images below.
        if(getBlockContent().getTitleImageUri() != null) {
            // load title image only if it is present
            GlideImageLoader.RemoteActionCompatParcelizer(optionalRender(getBlockContent().getTitleImageUri()),((TextBlockViewHolder) viewHolder).titleImageView);
        }

        // The URI is rendered before the emptiness check, so a non-null template that renders to
        // empty text also hides the view.
        if(getBlockContent().getLeftImageUri() != null) {
            String leftImageUri = optionalRender(getBlockContent().getLeftImageUri());
            // load left image only if it is present
            if(!TextUtils.isEmpty(leftImageUri)) {
                GlideImageLoader.RemoteActionCompatParcelizer(leftImageUri, ((TextBlockViewHolder) viewHolder).leftImageView);
            }else {
                ((TextBlockViewHolder) viewHolder).leftImageView.setVisibility(View.GONE);
            }
        }else {
            ((TextBlockViewHolder) viewHolder).leftImageView.setVisibility(View.GONE);
        }

        if(getBlockContent().getRightImageUri() != null) {
            String rightImageUri = optionalRender(getBlockContent().getRightImageUri());
            // load right image only if it is present
            if(!TextUtils.isEmpty(rightImageUri)) {
                GlideImageLoader.RemoteActionCompatParcelizer(rightImageUri, ((TextBlockViewHolder) viewHolder).rightImageView);
            }else {
                ((TextBlockViewHolder) viewHolder).rightImageView.setVisibility(View.GONE);
            }
        }else {
            ((TextBlockViewHolder) viewHolder).rightImageView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Runs inside post() so it executes after layout, when getLineCount and getHeight hold
     * measured values. It estimates the text height as lines times text size for each view and
     * drops one line at a time until the estimate fits. Body lines go first, then subtitle, then
     * title, and each view keeps at least one line. Example: title 2×20, subtitle 1×16 and body
     * 5×14 give 126; a height of 200 less an 80 allowance gives 120, so one body line is dropped,
     * 112 fits, and the body becomes 4 lines with an end ellipsis.
     */
    private void setTextViewsLines(){

        viewHolder.getBlockView().post(() -> {
            float titleSp = ((TextBlockViewHolder) viewHolder).titleView.getTextSize();
            float subtitleSp = ((TextBlockViewHolder) viewHolder).subtitleView.getTextSize();
            float bodySp = ((TextBlockViewHolder) viewHolder).bodyView.getTextSize();

            int titleLines = ((TextBlockViewHolder) viewHolder).titleView.getLineCount();
            int subtitleLines = ((TextBlockViewHolder) viewHolder).subtitleView.getLineCount();
            int bodyLines = ((TextBlockViewHolder) viewHolder).bodyView.getLineCount();

                        float totalHeightOfTextViews = titleLines * titleSp + subtitleLines * subtitleSp + bodyLines * bodySp;

            float containingHeight = ((TextBlockViewHolder) viewHolder).getBlockView().getHeight();

            // Reserves 8 times the title's start padding, scaled by 1.4 for blocks that are not
            // single height. A padding of 10 reserves 80 on a single block and 112 on a taller
            // one.
            float containingHeightWithPadding = containingHeight - (8.f * (isSingleHeightBlock() ? 1.f : 1.4f) * ((TextBlockViewHolder) viewHolder).titleView.getPaddingStart());

            int maxLinesTitle = 1;
            int maxLinesSub = 1;
            int maxLinesBody = 1;

            int counter = 1;
            // The loop ends either when the estimate fits or, through the final else, when every
            // view is already at one line and nothing more can be removed.
            while (totalHeightOfTextViews > (containingHeightWithPadding)) {
                if (bodyLines > maxLinesBody) {
                    totalHeightOfTextViews -= bodySp;
                    bodyLines--;
                } else if (subtitleLines > maxLinesSub) {
                    totalHeightOfTextViews -= subtitleSp;
                    subtitleLines--;
                } else if (titleLines > maxLinesTitle) {
                    totalHeightOfTextViews -= titleSp;
                    titleLines--;
                } else {
                    break;
                }
                counter++;
            }

            // A counter above 1 means at least one line was removed. Only views whose count
            // changed get setLines and an ellipsis, so untouched views keep their natural height.
            if (counter > 1) {
                if (titleLines != ((TextBlockViewHolder) viewHolder).titleView.getLineCount()) {
                    ((TextBlockViewHolder) viewHolder).titleView.setLines(titleLines);
                    ((TextBlockViewHolder) viewHolder).titleView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (subtitleLines != ((TextBlockViewHolder) viewHolder).subtitleView.getLineCount()) {
                    ((TextBlockViewHolder) viewHolder).subtitleView.setLines(subtitleLines);
                    ((TextBlockViewHolder) viewHolder).subtitleView.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (bodyLines != ((TextBlockViewHolder) viewHolder).bodyView.getLineCount()) {
                    ((TextBlockViewHolder) viewHolder).bodyView.setLines(bodyLines);
                    ((TextBlockViewHolder) viewHolder).bodyView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
    }

    /**
     * Only elevated blocks whose height is not SINGLE are changed, and only after the base class
     * has set its height. The first child's height is multiplied by the height multiplier. Then
     * (margin / 2) * 2 is added once for each extra row, covering the gaps between the rows it now
     * spans. Example: height 100, margin 8 and multiplier 3 give 300 + 4 * 2 * 2 = 316.
     */
    @Override
    public BlockCreator adjustViewHeight() {
        super.adjustViewHeight();

        if(elevated && getViewHeight() != BlockInfo.UiInfo.Height.SINGLE) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) this.viewHolder.getBlockView().getChildAt(0).getLayoutParams();

            int marginBottom = (int) ((TextBlockViewHolder) viewHolder).itemView.getContext().getResources().getDimension(R.dimen.block_margin);

            int viewHeightCoef = this.getViewHeight().getHeightMultiplier();
            mlp.height = mlp.height * viewHeightCoef;
            // Integer division happens before the doubling, so an odd margin such as 9 adds 8 per
            // extra row.
            mlp.height += (marginBottom / 2) * 2 * (viewHeightCoef - 1);
        }
        return this;
    }

    @Override
    public TextBlockCreator themeBlockView() {
        super.themeBlockView();
        JsonNode blockDirectives = this.getBlockDirectives();
        Themer.INSTANCE.applyTextStyle("subtitle", ((TextBlockViewHolder) viewHolder).subtitleView, blockDirectives, null);
        Themer.INSTANCE.applyTextStyle("body", ((TextBlockViewHolder) viewHolder).bodyView, blockDirectives, null);
        Themer.INSTANCE.applyImageStyle("title_image", ((TextBlockViewHolder) viewHolder).titleImageView, blockDirectives);
        Themer.INSTANCE.applyImageStyle("left_image_view", ((TextBlockViewHolder) viewHolder).leftImageView, blockDirectives);
        Themer.INSTANCE.applyImageStyle("right_image_view", ((TextBlockViewHolder) viewHolder).rightImageView, blockDirectives);
        Themer.INSTANCE.applyBackground("side_tag_view", ((TextBlockViewHolder) viewHolder).colouredSideTagView, blockDirectives, null);
        // Called last, so the posted line count uses the text sizes set by the style calls above.
        setTextViewsLines();
        return this;
    }


    /**
     * Finds the text block's extra views by id once, at construction. Every view is cast to its
     * concrete type, so the layout must provide those ids with matching widget types.
     */
    public static class TextBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;
        final TextView bodyView;
        final ImageView titleImageView;
        final RemoteImageView leftImageView;
        final RemoteImageView rightImageView;
        final View colouredSideTagView;
        final LinearLayout textsLayout;
        public TextBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            subtitleView = (TextView) blockView.findViewById(com.grainger.nssm2020.R.id.block_subtitle);
            bodyView = (TextView) blockView.findViewById(com.grainger.nssm2020.R.id.block_body);
            titleImageView = (ImageView) blockView.findViewById(com.grainger.nssm2020.R.id.block_title_image);
            leftImageView = (RemoteImageView) blockView.findViewById(com.grainger.nssm2020.R.id.block_left_image);
            rightImageView = (RemoteImageView) blockView.findViewById(com.grainger.nssm2020.R.id.block_right_image);
            colouredSideTagView = blockView.findViewById(com.grainger.nssm2020.R.id.coloured_side_tag);
            textsLayout = blockView.findViewById(com.grainger.nssm2020.R.id.llTexts);
        }
    }
}
