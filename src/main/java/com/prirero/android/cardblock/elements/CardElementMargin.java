/*
 * Holds a card element's four margins, read from a "margin" object with the keys left, top, right
 * and bottom. Boxed Integers let a missing side stay null, distinct from an explicit 0, so callers
 * must check for null before unboxing.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An element's margins in dp, as its config gives them; a side left out stays null. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardElementMargin {

    /**
     * For example, {"left": 8, "top": 0} sets leftMargin to 8 and topMargin to 0, and leaves the
     * right and bottom margins null.
     */
    @JsonProperty("left") private Integer leftMargin;
    @JsonProperty("top") private Integer topMargin;
    @JsonProperty("right") private Integer rightMargin;
    @JsonProperty("bottom") private Integer bottomMargin;

    public Integer getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
    }

    public Integer getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public Integer getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
    }

    public Integer getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
