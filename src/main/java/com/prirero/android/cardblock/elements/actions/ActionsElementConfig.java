/*
 * Jackson binds an actions row's "left" and "right" arrays to lists of ActionElementImpl and its
 * "margin" object to CardElementMargin, ignoring any other keys.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** An actions row's config: the actions on its left and right, and its margins. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionsElementConfig {
    /**
     * Either list is null, not empty, when its key is absent, so readers must treat null as no
     * actions on that side.
     */
    @JsonProperty("left") private List<ActionElementImpl> leftActions;
    @JsonProperty("right") private List<ActionElementImpl> rightActions;
    @JsonProperty("margin") private CardElementMargin cardElementMargin;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
