package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup

/** Base of the blocks that hold other blocks (a slider's pages): it builds their creators. */
abstract class ContainerBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    /** A creator for each nested block, its view made in the container, set up and themed once its data is there. */
    protected fun buildNestedBlockCreators(blockInfos: List<BlockInfo<*, *>>, container: ViewGroup): List<BlockCreator<*, *, *>> =
        blockInfos.map { info ->
            val creator = info.newBlockCreator.createNewBlockView(container, View.generateViewId())
            creator.loadLazyBlockData(object : BlockDataLoadedListener {
                override fun onBlockDataLoaded() {
                    creator.setupBlockView().themeBlockView()
                }
            })
            creator
        }
}
