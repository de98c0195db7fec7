/*
 * A new row is an empty FrameLayout. Binding asks the block's creator for a fresh view and puts it
 * in the row, and the holder keeps that creator until the row is rebound or recycled. The progress
 * row, when shown, sits at index list.size, right after the last block.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType

/**
 * A blocks list: one row per block of [list], each built by its type's creator and themed with the
 * screen's directives, then one progress row while the next page loads. List headers and the
 * progress row span every column.
 */
class BlocksListRecyclerAdapter(val list: MutableList<BlockInfo<*, *>>, private val navThemeDirectives: JsonNode?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loading = false

    /**
     * Returns early when the state is unchanged, so the progress row is never announced as
     * inserted or removed twice, which would upset the item count RecyclerView expects.
     */
    fun setLoading(loading: Boolean) {
        if (this.loading == loading) return
        this.loading = loading
        if (loading) notifyItemInserted(list.size) else notifyItemRemoved(list.size)
    }

    /**
     * False for the progress row and for any position outside the blocks.
     */
    fun isHeader(position: Int): Boolean = position in list.indices && list[position].blockType == BlockType.LIST_HEADER

    override fun getItemCount(): Int = list.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < list.size) list[position].blockType.viewType else VIEW_TYPE_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = FrameLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (viewType == VIEW_TYPE_LOADING) {
            row.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            return object : RecyclerView.ViewHolder(row) {}
        }
        return BlockRowHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            position >= list.size || isHeader(position)
        // The progress row has nothing more to bind.
        if (holder !is BlockRowHolder) return
        // Unregisters the creator of the block this reused row showed before, so that creator
        // stops reacting to that block's changes.
        holder.creator?.unregisterFromChanges()
        val row = holder.itemView as FrameLayout
        // The creator gets the one-based index: the block at position 0 gets 1.
        val creator = list[position].newBlockCreator.createNewBlockView(row, position + 1)
            .withNavThemeDirectives(navThemeDirectives)
            .registerReloadTriggers()
        row.removeAllViews()
        row.addView(creator.viewHolder.blockView)
        holder.creator = creator
        // Set up and themed once the block's own data has loaded.
        creator.loadLazyBlockData { creator.setupBlockView().themeBlockView() }
    }

    /**
     * StickyHeaderDecoration also calls this for the off-screen header holder it replaces.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BlockRowHolder) {
            holder.creator?.unregisterFromChanges()
            holder.creator = null
        }
    }

    /** A row holding the view of the block its creator built. */
    class BlockRowHolder(row: FrameLayout) : RecyclerView.ViewHolder(row) {
        /**
         * Null until the row is first bound, and null again once it is recycled.
         */
        var creator: BlockCreator<*, *, *>? = null
    }

    companion object {
        const val VIEW_TYPE_LOADING = -1
    }
}
