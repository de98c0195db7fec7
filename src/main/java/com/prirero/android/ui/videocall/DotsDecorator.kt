package com.prirero.android.ui.videocall

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one dot a page under a horizontally paged list, the current page's dot filled; nothing
 * when everything fits on one page.
 */
class DotsDecorator : RecyclerView.ItemDecoration() {
    private val density = Resources.getSystem().displayMetrics.density
    private val radius = 4 * density
    private val gap = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val pageWidth = parent.computeHorizontalScrollExtent()
        if (pageWidth <= 0) return
        val range = parent.computeHorizontalScrollRange()
        val pages = (range + pageWidth - 1) / pageWidth
        if (pages <= 1) return
        val current = (parent.computeHorizontalScrollOffset() + pageWidth / 2) / pageWidth
        val step = radius * 2 + gap
        var x = (parent.width - (pages * step - gap)) / 2 + radius
        val y = parent.height - parent.paddingBottom - radius * 3
        for (page in 0 until pages) {
            paint.style = if (page == current) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(x, y, radius, paint)
            x += step
        }
    }
}
