package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/** The data of a block whose actions are named scripts, one for each thing the block can do. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MultipleActionBlockData<C : BlockContent> : BlockData<C, MultipleActionBlockData<C>.Actions>() {

    @JsonIgnoreProperties(ignoreUnknown = true)
    inner class Actions {
        /** Run when a toggle block is switched. */
        @JsonProperty("toggle")
        var toggle: AppScriptInfo? = null

        /** Asked for suggestions while a hint edit text block is typed in. */
        @JsonProperty("autocomplete")
        var autocomplete: AppScriptInfo? = null
    }
}
