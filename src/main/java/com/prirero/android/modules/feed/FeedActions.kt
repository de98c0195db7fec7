package com.prirero.android.modules.feed

import com.fasterxml.jackson.annotation.JsonValue
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.modules.feed.data.LabeledScript
import com.prirero.android.utils.ObjectMapperFactory

/*
 * A feed post's actions, read from the block's extra actions into their own types on first use.
 * The read value replaces the raw one, so changes made to it (an updated button) are kept, and a
 * partial update that merges new raw values in is read again.
 */

/** A value already read into its type; it is written back out as the value itself. */
private class ReadAction(@get:JsonValue val value: Any?)

@Suppress("UNCHECKED_CAST")
private fun <T> MultipleActionBlockData<*>.Actions.feedAction(name: String, type: TypeReference<T>, default: () -> T): T {
    (extraActions[name] as? ReadAction)?.let { return it.value as T }
    val raw = extraActions[name]
    val value = if (raw == null) default() else ObjectMapperFactory.getMapper().convertValue(raw, type)
    extraActions[name] = ReadAction(value)
    return value
}

val MultipleActionBlockData<*>.Actions.leftActions: MutableList<AppScriptButton>
    get() = feedAction("left_actions", object : TypeReference<MutableList<AppScriptButton>>() {}) { mutableListOf() }

val MultipleActionBlockData<*>.Actions.rightActions: MutableList<AppScriptButton>
    get() = feedAction("right_actions", object : TypeReference<MutableList<AppScriptButton>>() {}) { mutableListOf() }

val MultipleActionBlockData<*>.Actions.feedToolbarActions: FeedToolbarActions
    get() = feedAction("feed_toolbar_actions", object : TypeReference<FeedToolbarActions>() {}) { FeedToolbarActions() }

/** The buttons moderators see under a post. */
var MultipleActionBlockData<*>.Actions.moderatorActions: List<AppScriptButton>
    get() = feedAction("moderator_actions", object : TypeReference<List<AppScriptButton>>() {}) { emptyList() }
    set(value) {
        extraActions["moderator_actions"] = ReadAction(value)
    }

/** Loads the page of replies before the ones shown. */
val MultipleActionBlockData<*>.Actions.loadPrevious: LabeledScript?
    get() = feedAction("load_previous", object : TypeReference<LabeledScript?>() {}) { null }

/** Run by a tap on the supplementary text or image. */
val MultipleActionBlockData<*>.Actions.supplementary: AppScriptInfo?
    get() = feedAction("supplementary", object : TypeReference<AppScriptInfo?>() {}) { null }

/** Run by a tap on a linked text, with the link's metadata. */
val MultipleActionBlockData<*>.Actions.links: AppScriptInfo?
    get() = feedAction("links", object : TypeReference<AppScriptInfo?>() {}) { null }

/** Run by a tap on the author. */
val MultipleActionBlockData<*>.Actions.feedProfile: AppScriptInfo?
    get() = feedAction("feed_profile", object : TypeReference<AppScriptInfo?>() {}) { null }

val MultipleActionBlockData<*>.Actions.feedContextualMenu: FeedContextualMenu?
    get() = feedAction("feed_contextual_menu", object : TypeReference<FeedContextualMenu?>() {}) { null }
