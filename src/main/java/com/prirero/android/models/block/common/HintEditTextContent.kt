package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/** A hint edit text block's content: the text it starts with and the hint shown while empty. */
@JsonIgnoreProperties(ignoreUnknown = true)
class HintEditTextContent : BlockContent() {
    @JsonProperty("text")
    var text: String = ""

    @JsonProperty("hint")
    var hint: String = ""
}
