/*
 * Jackson fills these fields from the card's JSON keys "elements", "card_theme" and "action", and
 * skips unknown keys both here and in the nested theme. Each entry of "elements" is read
 * polymorphically through CardElementImpl's type mapping, so one list can hold elements of
 * different kinds.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.MultipleActionBlockData;

import java.util.ArrayList;
import java.util.List;

/** A card block's data: its elements, top to bottom, its theme and the action a tap on it runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockData extends MultipleActionBlockData<CardBlockContent> {
    /**
     * Starts as an empty list, so a card whose JSON has no "elements" key yields no elements
     * rather than null.
     */
    @JsonProperty("elements") private List<CardElementImpl> elements = new ArrayList<>();
    @JsonProperty("card_theme") private CardBlockTheme cardBlockTheme;
    @JsonProperty("action") private CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }

    /**
     * Keeps the background color exactly as the JSON string gives it. The value is null when
     * either "card_theme" or its "background_color" is absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CardBlockTheme {
        @JsonProperty("background_color") private String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }
}
