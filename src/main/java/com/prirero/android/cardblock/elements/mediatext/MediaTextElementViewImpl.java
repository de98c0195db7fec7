/*
 * Shows one card element in a single RelativeLayout holding an optional image, an optional side
 * title and an optional vertical block with a title and a subtitle. The view passes itself to a
 * new presenter when it is constructed, and hands the presenter the element config in setupView.
 * The contract setters only store values in fields. getView builds the whole view tree from those
 * fields on its first call, and on each later call returns the same container after detaching it
 * from its old parent. Values therefore have to be set before the first getView, because later
 * setter calls never rebuild the views. The text block is placed with RelativeLayout rules that
 * point at the image and side title by their resource ids, so those ids must stay in step with the
 * ids set in initImage and initSideTitle.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.ArrayList;
import java.util.List;

import com.prirero.android.cardblock.util.ActionUtils;
import o.GlideImageLoader;

import org.json.JSONException;

public class MediaTextElementViewImpl extends CardElementImpl<MediaTextElementConfig> implements MediaTextElementContract.MediaTextView {

    /**
     * Fixed inner margins in dp for the title/subtitle block, the image and the side title; each
     * is passed through ActionUtils.dpToPx when layout params are built.
     */
    private static final int TEXT_TOP_MARGIN_DP = 0;
    private static final int TEXT_BOTTOM_MARGIN_DP = 0;
    private static final int TEXT_LEFT_MARGIN_DP = 0;
    private static final int TEXT_RIGHT_MARGIN_DP = 0;

    private static final int LEFT_IMAGE_TOP_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_BOTTOM_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_LEFT_MARGIN_DP = 0;
    /**
     * The only non-zero inner margin: an 8 dp gap to the right of the image, kept between the
     * image and the text block beside it. It is applied whatever imagePosition is.
     */
    private static final int LEFT_IMAGE_RIGHT_MARGIN_DP = 8;

    private static final int SIDETEXT_TOP_MARGIN_DP = 0;
    private static final int SIDETEXT_BOTTOM_MARGIN_DP = 0;
    private static final int SIDETEXT_LEFT_MARGIN_DP = 0;
    private static final int SIDETEXT_RIGHT_MARGIN_DP = 0;

    /**
     * Zero means the title or subtitle keeps TextView's default line limit; any other value turns
     * on a line cap with an end ellipsis.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    private static final int SUBTITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * Built once on the first getView and reused after that; null means the view tree has not been
     * built yet.
     */
    private RelativeLayout mainContainer;
    private CardElementMargin cardElementMargin;

    /**
     * Set as the container background in initContainer. If the setter is never called it stays 0,
     * which Android reads as a fully transparent color.
     */
    private int backgroundColor;

    private boolean isImageEnabled;
    private String imageSrc;
    /**
     * Defaults used when the presenter never calls the matching setter: a square image on the left
     * and a side title on the right.
     */
    private CardElementShape imageShape = CardElementShape.SQUARE;
    private CardElementPosition imagePosition = CardElementPosition.LEFT;
    private int imageWidth;
    private int imageHeight;
    private int imageCornerRadius;

    private boolean isTitleEnabled;
    private String title;
    private int titleColor;
    private int titleFontSize;
    private TextElementStyleType titleStyleType;
    private int titleMaxNumOfLines;

    private String sideTitle;
    private TextElementStyleType sideTitleStyleType;
    private boolean isSideTitleEnabled;
    private int sideTitleColor;
    private int sideTitleFontSize;
    private CardElementPosition sideTitlePosition = CardElementPosition.RIGHT;
    private boolean isSideTitleActionEnabled;
    private MediaTextElementContract.MediaTextSideTitleAction sideTitleAction;

    private boolean isSubtitleEnabled;
    private String subTitle;
    private int subTitleColor;
    private int subTitleFontSize;
    private TextElementStyleType subTitleStyleType;
    private int subTitleMaxNumOfLines;

    private MediaTextElementPresenterImpl mediaTextPresenter;

    /**
     * The presenter gets this instance so it can push config values through the contract setters;
     * its construction can throw JSONException, which this constructor passes on.
     */
    public MediaTextElementViewImpl() throws JSONException {
        mediaTextPresenter = new MediaTextElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.MEDIATEXT;
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);

        // Gives the presenter the config held by the base class. The fields that getView reads
        // come from the setters, so this call has to happen before getView.
        mediaTextPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // A View can have only one parent, and Android throws when a view that already has a
        // parent is added again. Detaching here lets the caller re-add the cached container.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // Build order: the container first, then its margins, the image, the side title and
            // lastly the text block, whose layout rules refer to the image and side title ids.
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addSideTitleEventually();
            addTitleAndSubtitleEventually();
        }

        return this.mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Takes its Context from the inherited parent field, so parent must be set before this runs.
     */
    public void initContainer() {
        Context context = this.parent.getContext();

        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_media_text_main_layout);
        mainContainer.setBackgroundColor(this.backgroundColor);
    }

    /**
     * setMargin must be called first, because a null cardElementMargin throws here. The margin
     * values are passed through ActionUtils.dpToPx before use.
     */
    public void setContainerMarginEventually() {
        Context context = this.parent.getContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(
                ActionUtils.dpToPx(this.cardElementMargin.getLeftMargin()),
                ActionUtils.dpToPx(this.cardElementMargin.getTopMargin()),
                ActionUtils.dpToPx(this.cardElementMargin.getRightMargin()),
                ActionUtils.dpToPx(this.cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(layoutParams);
    }

    /**
     * When the image is disabled no ImageView is created, so rules that point at the image id are
     * used only when isImageEnabled is true.
     */
    private void addImageEventually() {
        if (this.isImageEnabled) {
            ImageView image = initImage();
            mainContainer.addView(image);
        }
    }

    private ImageView initImage() {
        Context context = this.parent.getContext();
        ImageView image = new ImageView(context);
        image.setId(R.id.cb_media_text_image);
        image.setAdjustViewBounds(true);
        image.setCropToPadding(true);

        // A CIRCLE shape uses the two-argument loader call and ignores imageCornerRadius. Any
        // other shape passes the radius unconverted, with no dpToPx; zero or a negative value
        // becomes 0, so a radius of -3 loads with 0.
        if (this.imageShape == CardElementShape.CIRCLE) {
            GlideImageLoader.IconCompatParcelizer(this.imageSrc, image);
        } else {
            if (this.imageCornerRadius > 0) {
                GlideImageLoader.IconCompatParcelizer(this.imageSrc, image, null, true, this.imageCornerRadius);
            } else {
                GlideImageLoader.IconCompatParcelizer(this.imageSrc, image, null, true, 0);
            }
        }

        // imageWidth and imageHeight are taken as dp and converted to pixels here, so each setter
        // value should be in dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ActionUtils.dpToPx(this.imageWidth), ActionUtils.dpToPx(this.imageHeight));

        // LEFT, UNKNOWN and any unmatched constant pin the image to the left edge, and RIGHT pins
        // it to the right.
        switch (this.imagePosition) {
            case LEFT:
            case UNKNOWN:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            // CENTER adds no horizontal rule, so the image stays at RelativeLayout's default start
            // edge and is not centred.
            case CENTER:
                break;
            default:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // The image is always anchored to the top, while the text block beside it is centred
        // vertically.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        params.setMargins(
                ActionUtils.dpToPx(LEFT_IMAGE_LEFT_MARGIN_DP),
                ActionUtils.dpToPx(LEFT_IMAGE_TOP_MARGIN_DP),
                ActionUtils.dpToPx(LEFT_IMAGE_RIGHT_MARGIN_DP),
                ActionUtils.dpToPx(LEFT_IMAGE_BOTTOM_MARGIN_DP));

        image.setLayoutParams(params);

        return image;
    }

    private void addSideTitleEventually() {
        if (this.isSideTitleEnabled) {
            TextView sideTitle = initSideTitle();
            mainContainer.addView(sideTitle);
        }
    }

    private TextView initSideTitle() {
        Context context = this.parent.getContext();
        TextView sideTitle = new TextView(context);
        sideTitle.setId(R.id.cb_media_text_sidetitle);
        sideTitle.setText(this.sideTitle);
        sideTitle.setTextColor(this.sideTitleColor);
        // With one argument, setTextSize takes the value in scaled pixels, which matches the
        // fontSizeInSP setter.
        sideTitle.setTextSize(this.sideTitleFontSize);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Same position mapping as the image: CENTER adds no horizontal rule, and LEFT, UNKNOWN
        // and the default case align the side title to the left.
        switch (this.sideTitlePosition) {
            case LEFT:
            case UNKNOWN:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case CENTER:
                break;
            default:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // Maps the style enum onto Typeface.DEFAULT; NORMAL and any unmatched constant give the
        // plain style.
        switch (sideTitleStyleType) {
            case BOLD:
                sideTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                sideTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                sideTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
            default:
                sideTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        params.setMargins(
                ActionUtils.dpToPx(SIDETEXT_LEFT_MARGIN_DP),
                ActionUtils.dpToPx(SIDETEXT_TOP_MARGIN_DP),
                ActionUtils.dpToPx(SIDETEXT_RIGHT_MARGIN_DP),
                ActionUtils.dpToPx(SIDETEXT_BOTTOM_MARGIN_DP));

        sideTitle.setLayoutParams(params);

        // The listener captures the action object set at build time. Calling setSideTitleAction
        // after getView does not change what a click sends.
        if (this.isSideTitleActionEnabled) {
            setActionClickListener(sideTitle, this.sideTitleAction);
        }

        return sideTitle;
    }

    /**
     * Each click builds a one-element URL list and hands it to ActionUtils.write.
     */
    private void setActionClickListener(View layout, final MediaTextElementContract.MediaTextSideTitleAction action) {
        layout.setOnClickListener((View v) -> {
            List<String> urls = new ArrayList<>();

            urls.add("prirero://runscript?{\"path\":\"" +
                    action.getActionPath() + "\",\"params\":" +
                    action.getActionParams() + "}");

            ActionUtils.write(urls);
        });
    }

    private void addTitleAndSubtitleEventually() {

        Context context = this.parent.getContext();

        //content layout exists to have either or both title & subtitle
        if (this.isTitleEnabled || this.isSubtitleEnabled) {
            LinearLayout textLayout = new LinearLayout(context);
            textLayout.setId(R.id.cb_media_text_secondary_layout);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            //positions
            if (this.isImageEnabled && this.imagePosition == CardElementPosition.RIGHT) { //image is right
                // With the image on the right, the block starts at the parent's start edge and
                // ends at the image's left edge.
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_image);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            } else if (this.isImageEnabled) { //image is left
                // This branch covers every enabled image not on the right, including CENTER and
                // UNKNOWN, so the text always sits to the right of the image id.
                params.addRule(RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            } else { //default to left
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            }

            if (this.isSideTitleEnabled) { //sidetitle is right
                // This runs whatever sideTitlePosition is. A second LEFT_OF rule overwrites the
                // LEFT_OF image anchor set above, because RelativeLayout keeps one anchor per rule
                // type.
                params.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_sidetitle);
            }

            // Vertical orientation stacks the title above the subtitle, in the order they are
            // added below.
            textLayout.setOrientation(LinearLayout.VERTICAL);
            params.setMargins(
                    ActionUtils.dpToPx(TEXT_LEFT_MARGIN_DP),
                    ActionUtils.dpToPx(TEXT_TOP_MARGIN_DP),
                    ActionUtils.dpToPx(TEXT_RIGHT_MARGIN_DP),
                    ActionUtils.dpToPx(TEXT_BOTTOM_MARGIN_DP)
            );

            textLayout.setLayoutParams(params);

            if (this.isTitleEnabled) {
                textLayout.addView(initTitle());
            }

            if (this.isSubtitleEnabled) {
                textLayout.addView(initSubtitle());
            }

            mainContainer.addView(textLayout);
        }
    }

    private TextView initTitle() {
        Context context = this.parent.getContext();
        TextView title = new TextView(context);
        title.setId(R.id.cb_media_text_title);
        title.setText(this.title);
        title.setTextSize(this.titleFontSize);
        title.setTextColor(this.titleColor);

        // For example, a value of 2 caps the title at two lines and cuts longer text with an
        // ellipsis at the end. A value of 0 skips this block.
        if (titleMaxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
            title.setMaxLines(titleMaxNumOfLines);
            title.setEllipsize(TextUtils.TruncateAt.END);
        }

        // titles are bold unless another style is given
        switch (this.titleStyleType) {
            case ITALIC:
                title.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
                title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            // BOLD shares its branch with default, so any style constant not listed falls back to
            // bold, unlike the side title and subtitle, which fall back to normal.
            case BOLD:
            default:
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }

        // LinearLayout params, because the title lives inside the vertical text block rather than
        // directly inside the RelativeLayout.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(textParams);

        return title;
    }

    private TextView initSubtitle() {
        Context context = this.parent.getContext();
        TextView subTitle = new TextView(context);
        subTitle.setId(R.id.cb_media_text_subtitle);
        subTitle.setText(this.subTitle);
        subTitle.setTextColor(this.subTitleColor);
        subTitle.setTextSize(this.subTitleFontSize);

        // Same line-cap rule as the title: 0 leaves the subtitle's default line limit, and any
        // other value caps it and ellipsizes at the end.
        if (subTitleMaxNumOfLines != SUBTITLE_TEXT_MAX_LINES_UNLIMITED) {
            subTitle.setMaxLines(subTitleMaxNumOfLines);
            subTitle.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Unlike the title, the subtitle falls back to the normal style for NORMAL and any
        // unmatched constant.
        switch (this.subTitleStyleType) {
            case BOLD:
                subTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                subTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                subTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
            default:
                subTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subTitle.setLayoutParams(textParams);

        return subTitle;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }

    /**
     * The enable and disable pairs switch flags that the add…Eventually methods check during the
     * build, deciding whether each child view is created at all.
     */
    @Override
    public void enableImage() {
        this.isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        this.isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImagePosition(CardElementPosition position) {
        this.imagePosition = position;
    }

    @Override
    public void setImageShape(CardElementShape shape) {
        this.imageShape = shape;
    }

    @Override
    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    @Override
    public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    /**
     * Passed as-is to the image loader with no dp conversion; ignored for CIRCLE images.
     */
    @Override
    public void setImageCornerRadius(int radius) {
        this.imageCornerRadius = radius;
    }

    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    @Override
    public void setTitleFontSize(int fontSizeInSP) {
        this.titleFontSize = fontSizeInSP;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType fontStyle) {
        this.titleStyleType = fontStyle;
    }

    /**
     * 0 keeps the default line limit; see TITLE_TEXT_MAX_LINES_UNLIMITED.
     */
    @Override
    public void setTitleMaxNumOfLines(int MaxNumOfLines) {
        this.titleMaxNumOfLines = MaxNumOfLines;
    }

    @Override
    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType fontStyle) {
        this.sideTitleStyleType = fontStyle;
    }

    @Override
    public void enableSideTitle() {
        this.isSideTitleEnabled = true;
    }

    @Override
    public void disableSideTitle() {
        this.isSideTitleEnabled = false;
    }

    @Override
    public void setSideTitleColor(int color) {
        this.sideTitleColor = color;
    }

    @Override
    public void setSideTitleFontSize(int fontSizeInSP) {
        this.sideTitleFontSize = fontSizeInSP;
    }

    @Override
    public void setSideTitlePosition(CardElementPosition position) {
        this.sideTitlePosition = position;
    }

    /**
     * The click listener is attached only when this flag is true at build time, and it also needs
     * the side title itself to be enabled.
     */
    @Override
    public void enableSideTitleAction() {
        this.isSideTitleActionEnabled = true;
    }

    @Override
    public void disableSideTitleAction() {
        this.isSideTitleActionEnabled = false;
    }

    @Override
    public void setSideTitleAction(MediaTextElementContract.MediaTextSideTitleAction action) {
        this.sideTitleAction = action;
    }

    @Override
    public void enableSubtitle() {
        this.isSubtitleEnabled = true;
    }

    @Override
    public void disableSubtitle() {
        this.isSubtitleEnabled = false;
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void setSubTitleColor(int color) {
        this.subTitleColor = color;
    }

    @Override
    public void setSubTitleFontSize(int fontSizeInSP) {
        this.subTitleFontSize = fontSizeInSP;
    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType fontStyle) {
        this.subTitleStyleType = fontStyle;
    }

    /**
     * 0 keeps the default line limit; see SUBTITLE_TEXT_MAX_LINES_UNLIMITED.
     */
    @Override
    public void setSubTitleMaxNumOfLines(int MaxNumOfLines) {
        this.subTitleMaxNumOfLines = MaxNumOfLines;
    }
}
