package com.prirero.android.ui.views.AutoScroll

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** A ViewPager that, once started, moves to the next page (after the last, the first) every interval. */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var interval = 0
    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) {
                setCurrentItem((currentItem + 1) % count, true)
            }
            handler.postDelayed(this, interval.toLong())
        }
    }

    fun setInterval(interval: Int) {
        this.interval = interval
    }

    fun startAutoScroll() {
        handler.removeCallbacks(next)
        if (interval > 0) {
            handler.postDelayed(next, interval.toLong())
        }
    }

    fun stopAutoScroll() {
        handler.removeCallbacks(next)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
