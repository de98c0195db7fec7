/*
 * Declares what a tag element's view must offer and the presenter that configures it from a
 * TagElementConfig; the title, the list and selection each come as an enable and disable pair.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** The tag element: a title over a row of tags, optionally one of them selectable. */
public interface TagElementContract {

    interface TagElementView extends CardElement {
        void setBackgroundColor(int colour);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void enableList();

        void disableList();

        /**
         * Receives the config's own list of tags, and the presenter never calls it with a null or
         * empty one.
         */
        void setList(List<TagElementImpl> tagElementList);

        void enableSelectable();

        void disableSelectable();

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface TagElementPresenter {
        void setup(TagElementConfig tagElementConfig);
    }
}
