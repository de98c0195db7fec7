package com.prirero.android.cardblock.elements.divider;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementMargin;

/** The divider element: its presenter turns the config into the view's values. */
public interface DividerElementContract {

    interface DividerElementView extends CardElement {
        void setThickness(int thickness);

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);
    }

    interface DividerPresenter {
        void setup(DividerElementConfig dividerConfig);
    }
}
