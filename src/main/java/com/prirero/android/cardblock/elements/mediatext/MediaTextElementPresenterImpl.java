/*
 * Maps a media-text config onto its view: setup rejects a null config, sets the background, then
 * configures the image, title, subtitle, side title and margin in that order. Each part is either
 * disabled outright when its main value is missing, or enabled and given every setting, with
 * missing values replaced by the constants below. The static helpers isEmpty, positive, style and
 * color carry those fallback rules, and the presenter keeps no state besides the view.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import o.Logger;

/**
 * Presenter that turns a MediaTextElementConfig into the view's settings. The image, title,
 * subtitle and side title are shown only when given; sizes, colours, styles, positions and
 * margins left out get the defaults below.
 */
public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {

    /**
     * Alpha 00, so an unset background is fully transparent.
     */
    public static final String BACKGROUND_DEFAULT_COLOR = "#00000000";
    public static final String TITLE_DEFAULT_COLOR = "#000000";
    public static final String SUBTITLE_DEFAULT_COLOR = "#808080";
    public static final String SIDE_TITLE_DEFAULT_COLOR = "#808080";
    public static final int TITLE_DEFAULT_FONT_SIZE = 16;
    public static final int SUBTITLE_DEFAULT_FONT_SIZE = 14;
    public static final int SIDE_TITLE_DEFAULT_FONT_SIZE = 12;
    /** 0 lets the text take as many lines as it needs. */
    public static final int MAX_LINES_DEFAULT = 0;
    /**
     * Used for the image width and for its height whenever either is not given as a positive
     * number.
     */
    public static final int IMAGE_DEFAULT_SIZE_DP = 48;
    public static final int MARGIN_DEFAULT_DP = 8;

    private final MediaTextElementContract.MediaTextView mediaTextView;

    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView mediaTextView) {
        this.mediaTextView = mediaTextView;
    }

    @Override
    public void setup(MediaTextElementConfig config) {
        if (config == null) {
            // A null config is treated as a programming error and stops setup before any view
            // call.
            throw new RuntimeException("Block-Card: Media text configuration is NULL!");
        }
        mediaTextView.setBackgroundColor(color(config.getBackgroundColor(), BACKGROUND_DEFAULT_COLOR));
        setupImage(config);
        setupTitle(config);
        setupSubtitle(config);
        setupSideTitle(config);
        setupMargin(config);
    }

    private void setupImage(MediaTextElementConfig config) {
        // Null and "" both hide the image; position, shape, size and radius are then not sent to
        // the view.
        if (isEmpty(config.getImageUrl())) {
            mediaTextView.disableImage();
            return;
        }
        mediaTextView.enableImage();
        mediaTextView.setImageSrc(config.getImageUrl());
        mediaTextView.setImagePosition(config.getImagePosition() != null ? config.getImagePosition() : CardElementPosition.LEFT);
        mediaTextView.setImageShape(config.getImageShape() != null ? config.getImageShape() : CardElementShape.SQUARE);
        mediaTextView.setImageWidth(positive(config.getImageWidth(), IMAGE_DEFAULT_SIZE_DP));
        mediaTextView.setImageHeight(positive(config.getImageHeight(), IMAGE_DEFAULT_SIZE_DP));
        // A missing or non-positive radius becomes 0.
        mediaTextView.setImageCornerRadius(positive(config.getImageCornerRadius(), 0));
    }

    private void setupTitle(MediaTextElementConfig config) {
        if (isEmpty(config.getTitle())) {
            mediaTextView.disableTitle();
            // Only the title logs a warning when missing; a missing subtitle or side title is
            // hidden without one.
            Logger.warn("Block-Card: Media text title configuration is missing!");
            return;
        }
        mediaTextView.enableTitle();
        mediaTextView.setTitle(config.getTitle());
        mediaTextView.setTitleColor(color(config.getTitleColor(), TITLE_DEFAULT_COLOR));
        mediaTextView.setTitleFontSize(positive(config.getTitleSize(), TITLE_DEFAULT_FONT_SIZE));
        mediaTextView.setTitleFontStyle(style(config.getTitleStyle(), TextElementStyleType.BOLD));
        // positive with fallback 0 turns null, 0 and -1 all into 0, and keeps 3 as 3.
        mediaTextView.setTitleMaxNumOfLines(positive(config.getTitleMaxLines(), MAX_LINES_DEFAULT));
    }

    private void setupSubtitle(MediaTextElementConfig config) {
        if (isEmpty(config.getSubtitle())) {
            mediaTextView.disableSubtitle();
            return;
        }
        mediaTextView.enableSubtitle();
        mediaTextView.setSubTitle(config.getSubtitle());
        mediaTextView.setSubTitleColor(color(config.getSubtitleColor(), SUBTITLE_DEFAULT_COLOR));
        mediaTextView.setSubTitleFontSize(positive(config.getSubtitleSize(), SUBTITLE_DEFAULT_FONT_SIZE));
        mediaTextView.setSubTitleFontStyle(style(config.getSubtitleStyle(), TextElementStyleType.NORMAL));
        mediaTextView.setSubTitleMaxNumOfLines(positive(config.getSubtitleMaxLines(), MAX_LINES_DEFAULT));
    }

    private void setupSideTitle(MediaTextElementConfig config) {
        if (isEmpty(config.getSideTitle())) {
            mediaTextView.disableSideTitle();
            // Without a side title there is nothing to tap, so its action is switched off too.
            mediaTextView.disableSideTitleAction();
            return;
        }
        mediaTextView.enableSideTitle();
        mediaTextView.setSideTitle(config.getSideTitle());
        mediaTextView.setSideTitleColor(color(config.getSideTitleColor(), SIDE_TITLE_DEFAULT_COLOR));
        mediaTextView.setSideTitleFontSize(positive(config.getSideTitleSize(), SIDE_TITLE_DEFAULT_FONT_SIZE));
        mediaTextView.setSideTitleFontStyle(style(config.getSideTitleStyle(), TextElementStyleType.NORMAL));
        mediaTextView.setSideTitlePosition(config.getSideTitlePosition() != null ? config.getSideTitlePosition() : CardElementPosition.RIGHT);
        // An action whose path is null or "" counts as no action, leaving the side title without
        // one.
        if (config.getSideTitleAction() != null && !isEmpty(config.getSideTitleAction().getActionPath())) {
            mediaTextView.enableSideTitleAction();
            mediaTextView.setSideTitleAction(config.getSideTitleAction());
        } else {
            mediaTextView.disableSideTitleAction();
        }
    }

    private void setupMargin(MediaTextElementConfig config) {
        // A config margin is completed in place, so the config's own CardElementMargin ends up
        // holding the defaults; one giving only top 0 becomes left 8, top 0, right 8, bottom 8,
        // since 0 is not null.
        CardElementMargin margin = config.getCardElementMargin() != null ? config.getCardElementMargin() : new CardElementMargin();
        if (margin.getLeftMargin() == null) {
            margin.setLeftMargin(MARGIN_DEFAULT_DP);
        }
        if (margin.getTopMargin() == null) {
            margin.setTopMargin(MARGIN_DEFAULT_DP);
        }
        if (margin.getRightMargin() == null) {
            margin.setRightMargin(MARGIN_DEFAULT_DP);
        }
        if (margin.getBottomMargin() == null) {
            margin.setBottomMargin(MARGIN_DEFAULT_DP);
        }
        mediaTextView.setMargin(margin);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static int positive(Integer value, int fallback) {
        // Keeps only values above zero; anything else, including null, yields the fallback.
        return value != null && value > 0 ? value : fallback;
    }

    private static TextElementStyleType style(String style, TextElementStyleType fallback) {
        // Only null and "" fall back; any other string goes to TextElementStyleType.fromString as
        // it is.
        return isEmpty(style) ? fallback : TextElementStyleType.fromString(style);
    }

    private static int color(String value, String fallback) {
        // Each fallback constant above is a #RRGGBB or #AARRGGBB string that Color.parseColor
        // accepts; a non-empty value goes to ThemeHelper's colorOrDefault with the parsed fallback
        // as its default.
        int fallbackColor = Color.parseColor(fallback);
        return isEmpty(value) ? fallbackColor : ThemeHelper.getInstanceSync().colorOrDefault(value, fallbackColor);
    }
}
