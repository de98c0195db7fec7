/*
 * Gives list-based nav fragments a scroll-to-top action triggered by a local broadcast. Subclasses
 * supply the RecyclerView. The receiver is registered in onResume and unregistered in onPause, so
 * only a resumed fragment reacts.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.NavDoc
import o.BaseNavView
import o.Logger

abstract class ScrollableNavFragment<ND : NavDoc, V : BaseNavView<*, *>> : NavFragment<ND, V>() {
    protected abstract fun getRecyclerView(): RecyclerView?

    val scrollToTopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Failures here, such as requireContext throwing on a detached fragment, are
                // reported instead of escaping the broadcast dispatch.
                scrollToTop()
            } catch (e: Exception) {
                Logger.report(e, "Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                scrollToTopReceiver,
                IntentFilter("")
            )
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(scrollToTopReceiver)
        super.onPause()
    }

    /**
     * With no RecyclerView or layout manager available, the request is dropped without effect.
     */
    private fun scrollToTop() {
        TopSmoothScroller(requireContext()).apply {
            targetPosition = 0
        }.also { smoothScroller ->
            getRecyclerView()?.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    // Smooth scroller used to bring the list back to its first item
    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * -1 is LinearSmoothScroller's snap-to-start value, so item 0 ends aligned with the list's
         * top edge rather than merely becoming visible.
         */
        override fun getVerticalSnapPreference(): Int {
            return -1
        }
    }
}
