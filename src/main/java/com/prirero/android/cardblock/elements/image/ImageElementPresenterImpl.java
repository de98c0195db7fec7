/*
 * Reads an ImageElementConfig and drives the ImageElementView: the image source, size, corner
 * radius and margin, then an optional title and subtitle drawn over the image, and a tinted
 * overlay. Each setup step reads one config field, checks it, and either forwards it or
 * substitutes a default constant. Max width and corner radius are the exceptions and are simply
 * skipped when absent. Text colors and the overlay color are resolved through the ThemeHelper
 * field, and the overlay color then gets its alpha from the configured opacity before reaching the
 * view.
 */
package com.prirero.android.cardblock.elements.image;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import androidx.core.graphics.ColorUtils;
import o.Logger;

public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {

    private ImageElementContract.ImageElementView imageElementView;

    /**
     * Used when no opacity is configured. In convertFloatOpacityValueToAlphaIntValue, 0.5 becomes
     * an alpha of 127.
     */
    public static final float IMAGE_OVERLAY_OPACITY_DEFAULT = (float) 0.5;

    public static final String IMAGE_OVERLAY_COLOR_DEFAULT = "#000000";

    public static final int IMAGE_HEIGHT_DEFAULT_DP = 100;

    public static final int IMAGE_WIDTH_DEFAULT_DP = 100;

    public static final int IMAGE_TITLE_DEFAULT_FONT_SIZE_SP = 24;

    public static final int IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;

    public static final int IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT = 0;

    public static final String IMAGE_TITLE_COLOR_DEFAULT = "#FFFFFF";

    public static final String IMAGE_SUBTITLE_COLOR_DEFAULT = "#FFFFFF";

    /**
     * The default margins are 8 above and below and none at the sides. setImageMargin applies them
     * per side.
     */
    public static final int IMAGE_DEFAULT_TOP_MARGIN_DP = 8;

    public static final int IMAGE_DEFAULT_LEFT_MARGIN_DP = 0;

    public static final int IMAGE_DEFAULT_RIGHT_MARGIN_DP = 0;

    public static final int IMAGE_DEFAULT_BOTTOM_MARGIN_DP = 8;

    /**
     * Resolved once per presenter. setThemeHelper must be called before setup for a replacement to
     * affect the title, subtitle and overlay colors.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstanceSync();

    public static final TextElementStyleType IMAGE_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    public static final TextElementStyleType IMAGE_SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        this.imageElementView = imageElementView;
    }

    @Override
    public void setup(ImageElementConfig imageConfig) {
        // A null config fails immediately, since every step below dereferences it.
        if (imageConfig == null) {
            throw new RuntimeException("Block-Card: Image configuration is NULL!");
        }

        // Image steps run first, then the title and subtitle, then the overlay. Each step reads
        // only its own fields, so their order affects just the order of calls the view receives.
        setupImage(imageConfig);
        setupOverlayTitleText(imageConfig);
        setupOverlayTitleColor(imageConfig);
        setupOverlayTitleSize(imageConfig);
        setupOverlayTitleTextStyle(imageConfig);
        setupOverlayTitleMaxNumOfLines(imageConfig);
        setupOverlaySubtitleText(imageConfig);
        setupOverlaySubtitleSize(imageConfig);
        setupOverlaySubtitleColor(imageConfig);
        setupOverlaySubtitleTextStyle(imageConfig);
        setupOverlayColorAndOpacity(imageConfig);
    }

    public void setupImage(ImageElementConfig imageConfig) {
        setupImageUrl(imageConfig);
        setupImageHeight(imageConfig);
        setupImageWidth(imageConfig);
        setupImageMaxWidth(imageConfig);
        setupImageCornerRadius(imageConfig);
        setImageMargin(imageConfig);
    }

    public void setupImageUrl(ImageElementConfig imageConfig) {
        String imageUrl = imageConfig.getUrl();

        // This is the only step that logs a warning. A null or empty URL disables the image
        // instead of passing an empty source.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageElementView.enableImage();
            imageElementView.setImageSrc(imageUrl);
            return;
        }

        imageElementView.disableImage();
        showWarningLog("Block-Card: Image src configuration is empty or missing!");
    }

    public void setupImageHeight(ImageElementConfig imageConfig) {
        Integer imageHeight = imageConfig.getHeight();

        // Null, zero or negative heights fall back to 100, so a height of -5 becomes 100. The
        // width step below follows the same rule.
        if (imageHeight != null && imageHeight > 0) {
            imageElementView.setImageHeight(imageHeight);
        } else {
            imageElementView.setImageHeight(IMAGE_HEIGHT_DEFAULT_DP);
        }
    }

    public void setupImageWidth(ImageElementConfig imageConfig) {
        Integer imageWidth = imageConfig.getWidth();

        if (imageWidth != null && imageWidth > 0) {
            imageElementView.setImageWidth(imageWidth);
        } else {
            imageElementView.setImageWidth(IMAGE_WIDTH_DEFAULT_DP);
        }
    }

    public void setupImageMaxWidth(ImageElementConfig imageConfig) {
        Integer imageMaxWidth = imageConfig.getMaxWidth();

        // Unlike height and width there is no default. Without a positive value setImageMaxWidth
        // is never called and the view keeps whatever it had.
        if (imageMaxWidth != null && imageMaxWidth > 0) {
            imageElementView.setImageMaxWidth(imageMaxWidth);
        }
        // else do nothing
    }

    public void setupImageCornerRadius(ImageElementConfig imageConfig) {
        Integer cornerRadius = imageConfig.getCornerRadius();

        // Same rule as max width: a radius of 0 or less leaves the view's corners as they are.
        if (cornerRadius != null && cornerRadius > 0) {
            imageElementView.setImageCornerRadius(cornerRadius);
        }
    }

    public void setupOverlayTitleText(ImageElementConfig imageConfig) {
        String overlayTitleText = imageConfig.getTitle();

        // An empty title disables the overlay title rather than showing empty text. The color,
        // size and style steps still run either way.
        if (overlayTitleText != null && !overlayTitleText.isEmpty()) {
            imageElementView.enableOverlayTitle();
            imageElementView.setOverlayTitle(overlayTitleText);
        } else {
            imageElementView.disableOverlayTitle();
        }
    }

    public void setupOverlayTitleColor(ImageElementConfig imageConfig) {
        String overlayTitleTextColor = imageConfig.getTitleColor();

        // A non-empty color string is passed to colorOrDefault with white as its fallback. A null
        // or empty string goes straight to white.
        if (overlayTitleTextColor != null && !overlayTitleTextColor.isEmpty()) {
            int themeHelperColor = themeHelper.colorOrDefault(overlayTitleTextColor, Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
            imageElementView.setOverlayTitleFontColor(themeHelperColor);
            return;
        }

        imageElementView.setOverlayTitleFontColor(Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
    }

    public void setupOverlayTitleSize(ImageElementConfig imageConfig) {
        Integer overlayTitleSize = imageConfig.getTitleSize();

        if (overlayTitleSize != null && overlayTitleSize > 0) {
            imageElementView.setOverlayTitleFontSize(overlayTitleSize);
        } else {
            imageElementView.setOverlayTitleFontSize(IMAGE_TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupOverlayTitleTextStyle(ImageElementConfig imageConfig) {
        String overlayTitleTextStyle = imageConfig.getTitleStyle();

        // Non-empty style names are mapped by TextElementStyleType.fromString. Otherwise the title
        // defaults to BOLD, while the subtitle defaults to NORMAL.
        if (overlayTitleTextStyle != null && !overlayTitleTextStyle.isEmpty()) {
            imageElementView.setOverlayTitleFontStyle(TextElementStyleType.fromString(overlayTitleTextStyle));
            return;
        }
        imageElementView.setOverlayTitleFontStyle(IMAGE_TITLE_DEFAULT_FONT_STYLE);
    }

    public void setupOverlayTitleMaxNumOfLines(ImageElementConfig imageConfig) {
        Integer maxNumberOfLines = imageConfig.getTitleMaxLines();

        // Zero or negative counts are replaced by the default, which is itself 0, so a value of -2
        // reaches the view as 0.
        if (maxNumberOfLines != null && maxNumberOfLines > 0) {
            imageElementView.setOverlayTitleMaxNumOfLines(maxNumberOfLines);
        } else {
            imageElementView.setOverlayTitleMaxNumOfLines(IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT);
        }
    }

    public void setupOverlaySubtitleText(ImageElementConfig imageConfig) {
        String overlaySubTitleText = imageConfig.getSubtitle();

        // Same pattern as the title: empty text disables the subtitle.
        if (overlaySubTitleText != null && !overlaySubTitleText.isEmpty()) {
            imageElementView.enableOverlaySubtitle();
            imageElementView.setOverlaySubtitle(overlaySubTitleText);
        } else {
            imageElementView.disableOverlaySubtitle();
        }
    }

    public void setupOverlaySubtitleColor(ImageElementConfig imageConfig) {
        String overlaySubTitleTextColor = imageConfig.getSubtitleColor();

        if (overlaySubTitleTextColor != null && !overlaySubTitleTextColor.isEmpty()) {
            int themeHelperColor = themeHelper.colorOrDefault(overlaySubTitleTextColor, Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
            imageElementView.setOverlaySubtitleFontColor(themeHelperColor);
            return;
        }
        imageElementView.setOverlaySubtitleFontColor(Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
    }

    public void setupOverlaySubtitleSize(ImageElementConfig imageConfig) {
        Integer overlaySubTitleSize = imageConfig.getSubtitleSize();

        // Defaults to 14 for the subtitle, against 24 for the title.
        if (overlaySubTitleSize != null && overlaySubTitleSize > 0) {
            imageElementView.setOverlaySubtitleFontSize(overlaySubTitleSize);
        } else {
            imageElementView.setOverlaySubtitleFontSize(IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setImageMargin(ImageElementConfig imageConfig) {
        CardElementMargin margin;

        // No margin object gives 0, 8, 0, 8 for left, top, right and bottom. A margin with only
        // top 20 set ends as 0, 20, 0, 8, since only null sides are filled.
        if (imageConfig.getCardElementMargin() == null) {
            margin = new CardElementMargin();
            margin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            margin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            margin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            margin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
        } else {
            margin = imageConfig.getCardElementMargin();

            if (margin.getLeftMargin() == null) {
                margin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            }
            if (margin.getTopMargin() == null) {
                margin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            }
            if (margin.getRightMargin() == null) {
                margin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (margin.getBottomMargin() == null) {
                margin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
            }
        }
        imageElementView.setMargin(margin);
    }

    public void setupOverlaySubtitleTextStyle(ImageElementConfig imageConfig) {
        String overlaySubTitleTextStyle = imageConfig.getSubtitleStyle();

        if (overlaySubTitleTextStyle != null && !overlaySubTitleTextStyle.isEmpty()) {
            imageElementView.setOverlaySubtitleFontStyle(TextElementStyleType.fromString(overlaySubTitleTextStyle));
            return;
        }
        imageElementView.setOverlaySubtitleFontStyle(IMAGE_SUBTITLE_DEFAULT_FONT_STYLE);
    }

    public void setupOverlayColorAndOpacity(ImageElementConfig imageConfig) {
        String imageColor = imageConfig.getOverlayColor();

        // Both branches share the opacity step, and only the color source differs: the configured
        // color via ThemeHelper, or black.
        if (imageColor != null && !imageColor.isEmpty()) {
            int overlayColorInt = themeHelper.colorOrDefault(imageColor, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT));

            imageElementView.setOverlayColorAndOpacity(getOverlayOpacity(imageConfig, overlayColorInt));
            return;
        }
        imageElementView.setOverlayColorAndOpacity(getOverlayOpacity(imageConfig, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT)));
    }

    public int getOverlayOpacity(ImageElementConfig imageConfig, int overlayColorInt) {
        // Only null triggers the 0.5 default. Any configured float, including 0, is used as given.
        Float imageOpacity = imageConfig.getOverlayOpacity() == null ? IMAGE_OVERLAY_OPACITY_DEFAULT : imageConfig.getOverlayOpacity();
        int overlayAlphaWithoutColor = convertFloatOpacityValueToAlphaIntValue(imageOpacity);

        // setAlphaComponent keeps the RGB of the color and replaces its alpha, so black with
        // opacity 0.5 becomes 0x7F000000.
        return ColorUtils.setAlphaComponent(overlayColorInt, overlayAlphaWithoutColor);
    }

    public int convertFloatOpacityValueToAlphaIntValue(Float imageOpacity) {
        int ALPHA_MAX_OPACITY = 255;

        // The product is truncated toward zero, then clamped to 0..255. For example, 0.5 gives
        // 127, 1.5 gives 382 clamped to 255, and -0.2 gives -51 clamped to 0.
        return Math.max(0, Math.min(ALPHA_MAX_OPACITY, (int) (ALPHA_MAX_OPACITY * imageOpacity)));
    }

    public void showWarningLog(String message) {
        Logger.warn(message);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
