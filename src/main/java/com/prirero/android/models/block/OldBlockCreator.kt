package com.prirero.android.models.block

import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener

/**
 * Base of the block creators whose actions are a list of script buttons: a tap on the block runs
 * the first of them.
 */
abstract class OldBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, List<@JvmSuppressWildcards AppScriptButton>?, H>() {

    override fun setupActions(): BlockCreator<C, List<AppScriptButton>?, H> {
        val button = actions?.firstOrNull()
        viewHolder.blockView.setOnClickListener(
            button?.let { AppScriptButtonClickListener(blockInfo = getBlockInfo(), appScriptButton = it, viewHolder = viewHolder) })
        viewHolder.blockView.isClickable = button != null
        return this
    }
}
