package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Which side of its element a media-text image or side title sits on. */
public enum CardElementPosition {
    @JsonProperty("left") LEFT,
    @JsonProperty("right") RIGHT
}
