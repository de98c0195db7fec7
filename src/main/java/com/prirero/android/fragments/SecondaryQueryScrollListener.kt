package com.prirero.android.fragments

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Follows the scrolling of the list it is attached to: while the list moves (a drag or a fling)
 * [state] holds the running scroll, which stop() halts; it clears once the list settles.
 */
class SecondaryQueryScrollListener {

    val state = AtomicReference<Scroll?>(null)
    private var list = WeakReference<RecyclerView>(null)

    val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                state.set(null)
            } else if (state.get() == null && list.get() === recyclerView) {
                state.set(Scroll(recyclerView))
            }
        }
    }

    fun attach(recyclerView: RecyclerView) {
        list = WeakReference(recyclerView)
        state.set(null)
    }

    /** A scroll of the list in progress. */
    class Scroll(private val recyclerView: RecyclerView) {
        fun stop() = recyclerView.stopScroll()
    }
}
