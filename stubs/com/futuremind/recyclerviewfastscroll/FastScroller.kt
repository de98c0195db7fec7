package com.futuremind.recyclerviewfastscroll

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the recyclerfastscroll library's FastScroller (no registry serves that library):
 * a strip beside a RecyclerView with a handle at the list's scroll position along the strip's longer
 * side; dragging the handle scrolls the list to the matching row.
 */
class FastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var recyclerView: RecyclerView? = null
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = invalidate()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        invalidate()
    }

    fun setHandleColor(color: Int) {
        handlePaint.color = color
        invalidate()
    }

    /** The list's scroll offset as a fraction of its scrollable range: 0 at the top, 1 at the end. */
    private fun scrollFraction(): Float {
        val list = recyclerView ?: return 0f
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        return if (range <= 0) 0f else list.computeVerticalScrollOffset().toFloat() / range
    }

    private val horizontal get() = width > height

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val length = (if (horizontal) width else height).toFloat()
        val handle = minOf(length, (if (horizontal) height else width) * 4f)
        val start = (length - handle) * scrollFraction()
        if (horizontal) canvas.drawRect(start, 0f, start + handle, height.toFloat(), handlePaint)
        else canvas.drawRect(0f, start, width.toFloat(), start + handle, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        val count = list.adapter?.itemCount ?: 0
        val length = if (horizontal) width else height
        if (count == 0 || length == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val fraction = ((if (horizontal) event.x else event.y) / length).coerceIn(0f, 1f)
                list.scrollToPosition(((count - 1) * fraction).toInt())
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
