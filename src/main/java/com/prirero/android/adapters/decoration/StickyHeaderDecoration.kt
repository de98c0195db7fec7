package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter

/**
 * Keeps the list header that the first visible block falls under drawn at the top of the list;
 * the next header, as it scrolls up, pushes it out.
 */
class StickyHeaderDecoration(private val adapter: BlocksListRecyclerAdapter) : RecyclerView.ItemDecoration() {

    /** The header row last bound off screen, with its position, kept while it stays the sticky one. */
    private var cached: Pair<Int, RecyclerView.ViewHolder>? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(top)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = (topPosition downTo 0).firstOrNull { adapter.isHeader(it) } ?: return
        val header = headerView(parent, headerPosition) ?: return

        // The next header on screen pushes the sticky one up as it reaches it.
        var offset = 0f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > headerPosition && adapter.isHeader(position) && child.top < header.height) {
                offset = (child.top - header.height).toFloat()
                break
            }
        }
        canvas.save()
        canvas.translate(0f, offset)
        header.draw(canvas)
        canvas.restore()
    }

    /** The header's laid-out view: its row on screen, or a row bound off screen for it. */
    private fun headerView(parent: RecyclerView, position: Int): View? {
        parent.findViewHolderForAdapterPosition(position)?.let { if (it.itemView.top <= 0) return it.itemView else return null }
        val cached = this.cached
        if (cached != null && cached.first == position && cached.second.itemView.width == parent.width) return cached.second.itemView
        cached?.let { adapter.onViewRecycled(it.second) }
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        this.cached = position to holder
        val view = holder.itemView
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
