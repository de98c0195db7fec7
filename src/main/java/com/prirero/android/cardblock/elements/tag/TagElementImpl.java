/*
 * Holds one tag as Jackson parses it from JSON, with unknown keys ignored; apart from the selected
 * flag, which selected(boolean) can change, every field is only read.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

/** One tag of a tag element: its label, colours, whether it is selected, and the action a tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagElementImpl {
    @JsonProperty("label") private String label;
    @JsonProperty("background_color") private String backgroundColor;
    @JsonProperty("text_default_color") private String textDefaultColor;
    @JsonProperty("text_selected_color") private String textSelectedColor;
    /**
     * A primitive, so a tag without this key starts unselected rather than null.
     */
    @JsonProperty("selected") private boolean selected;
    @JsonProperty("action") private ActionElementImpl action;

    public String getLabel() {
        return label;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextDefaultColor() {
        return textDefaultColor;
    }

    public String getTextSelectedColor() {
        return textSelectedColor;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutator, letting the selection state change after parsing.
     */
    public void selected(boolean selected) {
        this.selected = selected;
    }

    public ActionElementImpl getAction() {
        return action;
    }
}
