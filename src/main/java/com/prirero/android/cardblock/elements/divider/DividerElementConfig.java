package com.prirero.android.cardblock.elements.divider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

/** A divider's config: colour, thickness in dp and margins; what is left out stays null. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DividerElementConfig {
    @JsonProperty("color") private String color;
    @JsonProperty("thickness") private Integer thickness;
    @JsonProperty("margin") private CardElementMargin cardElementMargin;

    public String getColor() {
        return color;
    }

    public Integer getThickness() {
        return thickness;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
