package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Where a media-text image or side title sits in its element; UNKNOWN is placed like LEFT. */
public enum CardElementPosition {
    @JsonProperty("left") LEFT,
    @JsonProperty("right") RIGHT,
    @JsonProperty("center") CENTER,
    UNKNOWN
}
