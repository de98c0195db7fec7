/*
 * Adds a vertical gap under every RecyclerView row and paints a divider drawable at the top of
 * each gap. getItemOffsets reserves the gap below each item. onDrawOver then draws
 * select_block_decorator across the parent's width inside its padding, just under each visible
 * child's bottom margin, over the rows after they are drawn.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import o.DeviceUtils

class SelectBlockItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once at construction. toInt drops any fraction, so 16dp at a density of
     * 1.5 gives 24px.
     */
    private val verticalSpacing = DeviceUtils.dpToPx(16f).toInt()
    /**
     * The !! makes construction throw if the drawable cannot be resolved.
     */
    private val dividerDrawable =
            ContextCompat.getDrawable(context, R.drawable.select_block_decorator)!!

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        outRect.bottom = this.verticalSpacing
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        if (childCount <= 0) {
            return
        }

        // Draw the divider just below each child, including its bottom margin
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // For example, a child bottom of 300, a bottomMargin of 8 and an intrinsicHeight of 2
            // give a divider spanning 308 to 310.
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + dividerDrawable.intrinsicHeight

            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
    }
}
