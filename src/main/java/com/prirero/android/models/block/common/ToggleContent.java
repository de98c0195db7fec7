/*
 * Holds a toggle block's content as Jackson reads it from the block document, skipping unknown
 * keys; the getters only return what was read, since no setter changes a value afterwards.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/** A toggle block's content: a switch or a checkbox (type), its subtitle and state. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToggleContent extends BlockContent {
    @JsonProperty("type") private String type;
    @JsonProperty("subtitle") private String subtitle;
    @JsonProperty("selected") private boolean selected;
    /**
     * Starts true, so a document without "enabled" gives isEnabled() true, while a missing
     * "selected" stays false and missing strings stay null.
     */
    @JsonProperty("enabled") private boolean enabled = true;

    public String getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
