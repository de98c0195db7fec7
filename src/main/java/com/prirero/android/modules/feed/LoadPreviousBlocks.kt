package com.prirero.android.modules.feed

import o.AppComponents
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

import o.Logger.report as reportError

internal suspend fun TopLevelFeedBlockCreator<*, *>.loadPreviousBlocks(scope: CoroutineScope) {
    // Throws ClassCastException unless the block info is an AdjustableSizeBlockInfo.
    val loadPreviousAction = (blockInfo as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions.loadPrevious!!

    // Ask the script for the page preceding the currently loaded content
    loadPreviousAction.params = loadPreviousAction.cloneParams()
        .apply { (blockContent as TopLevelFeedContent?)?.previousPage?.let {
            set("page", it)
        } }

    val appScriptsExecutor = AppComponents.appScriptsExecutor
    val inlineBlocks = appScriptsExecutor
        .executeAppScriptFlow<List<InlineBlockInfo>>(loadPreviousAction)
        .catch {
            reportError(it)
            // Reset here too: after catch the flow completes empty and nothing is added below.
            isLoading = false
        }
        .firstOrNull()

    isLoading = false

    (blockContent as TopLevelFeedContent?)?.inlineBlocks?.addAll(0, inlineBlocks ?: return)
}
