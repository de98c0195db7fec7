package com.prirero.android.models.block

/**
 * Base of the block creators whose data names each action ([MultipleActionBlockData]); the
 * creators wire their actions to their own views, so the block itself gets no click action.
 */
abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    override fun setupActions(): BlockCreator<C, MultipleActionBlockData<C>.Actions, H> = this
}
