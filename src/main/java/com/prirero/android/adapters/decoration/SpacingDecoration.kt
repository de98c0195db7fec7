/*
 * Splits each gap between neighbouring cells across both of them, so the columns keep equal widths
 * while the gaps stay even.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid (or a list, as one column): horizontal between columns,
 * vertical between rows, and, with includeEdge, the same gaps along the outer edges.
 */
class SpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        val lookup = layoutManager?.spanSizeLookup
        val spanSize = lookup?.getSpanSize(position) ?: 1
        val column = lookup?.getSpanIndex(position, spanCount) ?: 0
        // Without a grid, each item is its own row in column 0 of a single span.
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
        // A cell that spans the whole row counts as every column, and any smaller span counts as
        // one.
        val columnSpan = if (spanSize >= spanCount) spanCount else 1
        if (includeEdge) {
            // With edges, 3 columns and 12 px, column 0 gets left 12 and right 4, column 1 gets 8
            // and 8, and column 2 gets 4 and 12, so each inner gap is 4 + 8 = 12.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + columnSpan) * horizontalSpacing / spanCount
            if (row == 0) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // Without edges, the same 3 columns and 12 px give 0/8, 4/4 and 8/0, so the outer
            // edges stay flush and each inner gap is still 12.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + columnSpan) * horizontalSpacing / spanCount
            if (row > 0) outRect.top = verticalSpacing
        }
    }
}
