/*
 * Splits the carousel element into a presenter, whose setup takes a parsed CarouselElementConfig,
 * and a view. The view has setters plus separate enable and disable calls for the title, the
 * detail label, the detail action and the pager. Colors arrive as ints and styles as
 * TextElementStyleType, so the config's strings are converted before they reach the view.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/** The carousel element: a title and a detail link over a swipeable row of card blocks. */
public interface CarouselElementContract {

    /** The script a tap on the detail label runs. */
    interface CarouselDetailAction {
        /**
         * Implemented by CardBlockAction, so a carousel's "detail_action" JSON object serves
         * directly as this action.
         */
        String getActionPath();

        JsonNode getActionParams();
    }

    interface CarouselElementView extends CardElement {
        void disableTitle();

        void enableTitle();

        void setTitle(String title);

        void setTitleColor(int titleFontColor);

        void setTitleFontSize(int titleFontSize);

        void setTitleFontStyle(TextElementStyleType titleFontStyle);

        /**
         * Shows or hides the pager that holds the child card blocks, separately from the title and
         * detail rows.
         */
        void enablePagerContainer();

        void disablePagerContainer();

        void setChildWeight(double childWeight);

        void setChildHeight(int childHeight);

        /**
         * The detail label and its tap action are toggled separately, so a label can show without
         * a tap target.
         */
        void enableDetail();

        void disableDetail();

        void setDetailLabel(String detailLabel);

        void setDetailLabelColor(int detailLabelFontColor);

        void setDetailLabelFontSize(int detailLabelFontSize);

        void setDetailLabelFontStyle(TextElementStyleType detailLabelFontStyle);

        void enableDetailAction();

        void disableDetailAction();

        void setDetailAction(CarouselDetailAction detailAction);

        /**
         * Takes the child card infos as parsed from "children"; each child's data is converted
         * only when it is read.
         */
        void setChilds(List<CardBlockInfo> cardBlockInfos);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface CarouselElementPresenter {
        void setup(CarouselElementConfig config);
    }
}
