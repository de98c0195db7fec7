/*
 * Declares the media-text element's view, its presenter and the action type a side title can run.
 * Each visible part has an enable and disable pair beside its setters;
 * MediaTextElementPresenterImpl calls only the disable method when a part is missing, and the
 * enable method followed by the setters otherwise.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The media-text element: an image beside a title and subtitle, with a side title. */
public interface MediaTextElementContract {

    /** The script a tap on the side title runs. */
    interface MediaTextSideTitleAction {
        /**
         * The presenter enables the action only when this returns a non-empty string.
         */
        String getActionPath();

        /**
         * Extra parameters as a raw Jackson tree, passed along without being parsed here.
         */
        JsonNode getActionParams();
    }

    interface MediaTextView extends CardElement {
        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);

        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImagePosition(CardElementPosition position);

        void setImageShape(CardElementShape shape);

        void setImageWidth(int width);

        void setImageHeight(int height);

        void setImageCornerRadius(int radius);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleColor(int color);

        void setTitleFontSize(int fontSizeInSP);

        void setTitleFontStyle(TextElementStyleType fontStyle);

        /**
         * Receives 0 when the config gives no positive limit.
         */
        void setTitleMaxNumOfLines(int maxNumOfLines);

        void setSideTitle(String sideTitle);

        void setSideTitleFontStyle(TextElementStyleType fontStyle);

        void enableSideTitle();

        void disableSideTitle();

        void setSideTitleColor(int color);

        void setSideTitleFontSize(int fontSizeInSP);

        void setSideTitlePosition(CardElementPosition position);

        /**
         * The presenter calls this only after enableSideTitle; when the side title is hidden, the
         * action is disabled as well.
         */
        void enableSideTitleAction();

        void disableSideTitleAction();

        void setSideTitleAction(MediaTextSideTitleAction action);

        void enableSubtitle();

        void disableSubtitle();

        void setSubTitle(String subTitle);

        void setSubTitleColor(int color);

        void setSubTitleFontSize(int fontSizeInSP);

        void setSubTitleFontStyle(TextElementStyleType fontStyle);

        void setSubTitleMaxNumOfLines(int maxNumOfLines);
    }

    interface MediaTextPresenter {
        void setup(MediaTextElementConfig config);
    }
}
