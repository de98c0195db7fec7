package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The shape a media-text image is cut to. */
public enum CardElementShape {
    @JsonProperty("circle") CIRCLE,
    @JsonProperty("square") SQUARE
}
