/*
 * Reserves a strip under each block in getItemOffsets and paints the divider into that strip in
 * onDraw. Both use hasDivider and thickness, so the space left and the band drawn agree, and the
 * paint's colour is parsed once, when the decoration is built.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.navdoc.BlocksListNavDoc

/**
 * Draws the nav doc's list divider (its colour, its thickness in dp) under every block but the
 * last, leaving room for it below each such block.
 */
class DividerDecoration(private val adapter: BlocksListRecyclerAdapter, private val divider: BlocksListNavDoc.ListDivider) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        // A colour string that Color.parseColor cannot read falls back to light gray instead of
        // throwing.
        color = try { Color.parseColor(divider.color) } catch (e: RuntimeException) { Color.LTGRAY }
    }

    /**
     * Converted from dp with the screen density, truncated, and raised to at least one pixel: 0.5
     * dp at density 1.5 gives 0.75, which truncates to 0 and is raised to 1.
     */
    private fun thickness(view: View): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, divider.thickness, view.resources.displayMetrics).toInt().coerceAtLeast(1)

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, the last block and the progress row after it get no
        // divider.
        return position != RecyclerView.NO_POSITION && position < adapter.list.size - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent, view)) outRect.bottom = thickness(view)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            val top = child.bottom.toFloat()
            canvas.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + thickness(child), paint)
        }
    }
}
