package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedToolbarActions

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

        /** Feed posts: the buttons on the left and right of the footer, and its presets. */
        @JsonProperty("left_actions")
        var leftActions: MutableList<AppScriptButton> = mutableListOf()

        @JsonProperty("right_actions")
        var rightActions: MutableList<AppScriptButton> = mutableListOf()

        @JsonProperty("feed_toolbar_actions")
        var feedToolbarActions: FeedToolbarActions = FeedToolbarActions()

        /** Feed posts: the buttons moderators see under a post. */
        @JsonProperty("moderator_actions")
        var moderatorActions: List<AppScriptButton> = emptyList()

        /** Feed posts: loads the page of replies before the ones shown. */
        @JsonProperty("load_previous")
        var loadPrevious: LabeledScript? = null

        /** Feed posts: run by a tap on the supplementary text or image, on a link, or on the author. */
        @JsonProperty("supplementary")
        var supplementary: AppScriptInfo? = null

        @JsonProperty("links")
        var links: AppScriptInfo? = null

        @JsonProperty("feed_profile")
        var feedProfile: AppScriptInfo? = null

        @JsonProperty("feed_contextual_menu")
        var feedContextualMenu: FeedContextualMenu? = null
    }

    /** A script shown as a labelled button. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class LabeledScript : AppScriptInfo() {
        @JsonProperty("label")
        var label: String? = null
    }
}
