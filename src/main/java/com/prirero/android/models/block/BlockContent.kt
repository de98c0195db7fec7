package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** What every block shows: its title. Each block type's content adds its own fields. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class BlockContent {
    @JsonProperty("title")
    var titleText: String = ""
}
