/*
 * Declares what an image element's view must offer and the presenter that configures it from an
 * ImageElementConfig; the image, overlay title and overlay subtitle each have an enable and
 * disable pair beside their setters.
 */
package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The image element: an image with an optional overlay title and subtitle. */
public interface ImageElementContract {

    /**
     * Extends CardElement, so any image view can be handled wherever a card element is expected.
     */
    interface ImageElementView extends CardElement {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageMaxWidth(int imageMaxWidth);

        void setImageCornerRadius(int imageCornerRadius);

        void setOverlayTitle(String overlayTitle);

        void setOverlayTitleFontSize(int overlayTitleFontSize);

        void setOverlayTitleFontStyle(TextElementStyleType titleFontStyle);

        void setOverlayTitleFontColor(int overlayTitleFontColor);

        void setOverlayTitleMaxNumOfLines(int maxNumOfLines);

        void enableOverlayTitle();

        void disableOverlayTitle();

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void setOverlaySubtitle(String subtitle);

        void setOverlaySubtitleFontSize(int fontSize);

        void setOverlaySubtitleFontStyle(TextElementStyleType fontStyle);

        void setOverlaySubtitleFontColor(int fontColor);

        /**
         * Colour and opacity arrive as one int, so the caller combines them before calling this.
         */
        void setOverlayColorAndOpacity(int colorAndOpacity);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface ImageElementPresenter {
        void setup(ImageElementConfig imageConfig);
    }
}
