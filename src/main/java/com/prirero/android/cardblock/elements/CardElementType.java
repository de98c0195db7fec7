package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The kinds of element a card block lists, under the names its JSON uses in "type". */
public enum CardElementType {
    @JsonProperty("actions") ACTIONS,
    @JsonProperty("carousel") CAROUSEL,
    @JsonProperty("divider") DIVIDER,
    @JsonProperty("image") IMAGE,
    @JsonProperty("mediatext") MEDIATEXT,
    @JsonProperty("tag") TAG
}
