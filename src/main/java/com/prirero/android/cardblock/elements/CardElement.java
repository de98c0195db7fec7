package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * One element of a card block. setupView hands the element the card's view (whose context it
 * builds with) and its config; getView then returns the element's own view.
 */
public interface CardElement {

    @JsonIgnore
    void setupView(View parent);

    View getView();

    CardElementType getElementType();
}
