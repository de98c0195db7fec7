package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.models.AppScriptInfo

/**
 * The data of a block whose actions are named scripts, one for each thing the block can do. A
 * block without "actions" gets an empty set, so none of them is run.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MultipleActionBlockData<C : BlockContent> : BlockData<C, MultipleActionBlockData<C>.Actions>() {

    init {
        actions = Actions()
    }

    /** Actions is an inner class, which Jackson can't create itself: the block's set is filled in place. */
    @JsonProperty("actions")
    private fun readActions(node: JsonNode?) {
        if (node != null && node.isObject) {
            jacksonObjectMapper().readerForUpdating(actions).readValue<Actions>(node)
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    inner class Actions {
        /** Run when a toggle block is switched. */
        @JsonProperty("toggle")
        var toggle: AppScriptInfo? = null

        /** Asked for suggestions while a hint edit text block is typed in. */
        @JsonProperty("autocomplete")
        var autocomplete: AppScriptInfo? = null

        /**
         * The actions only some block types have (a feed post's footer, menu and moderator
         * buttons), kept as read; those types' creators read them in their own classes.
         */
        @get:JsonAnyGetter
        val extraActions: MutableMap<String, Any?> = mutableMapOf()

        @JsonAnySetter
        fun putExtraAction(name: String, value: Any?) {
            extraActions[name] = value
        }
    }
}
