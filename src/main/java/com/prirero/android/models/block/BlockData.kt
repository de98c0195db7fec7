package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * A block's data, embedded in its info or loaded from its data source: the content it shows, its
 * actions and the theme directives that override the nav's for this block.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class BlockData<C : BlockContent, A> {
    @JsonProperty("content")
    lateinit var content: C

    @Suppress("UNCHECKED_CAST")
    @JsonProperty("actions")
    var actions: A = null as A

    @JsonProperty("theme")
    var blockTheme: JsonNode = MissingNode.getInstance()
}
