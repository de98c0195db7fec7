package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.NavDoc
import o.`AndroidPopup_androidKt$Popup$5`
import o.PrecomputedTextCompat
import o._allocateCopyBuffer
import o.Logger

abstract class ScrollableNavFragment<ND : NavDoc, V : _allocateCopyBuffer<*, *>> : NavFragment<ND, V>() {
    protected abstract fun getRecyclerView(): RecyclerView?

    val scrollToTopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                scrollToTop()
            } catch (e: Exception) {
                Logger.report(e, "Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        `AndroidPopup_androidKt$Popup$5`.getInstance(requireContext())
            .registerReceiver(
                scrollToTopReceiver,
                IntentFilter("")
            )
    }

    override fun onPause() {
        `AndroidPopup_androidKt$Popup$5`.getInstance(requireContext())
            .read(scrollToTopReceiver)
        super.onPause()
    }

    private fun scrollToTop() {
        TopSmoothScroller(requireContext()).apply {
            AudioAttributesImplApi21Parcelizer = 0
        }.also { smoothScroller ->
            getRecyclerView()?.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    // Smooth scroller used to bring the list back to its first item
    class TopSmoothScroller(context: Context) : PrecomputedTextCompat(context) {
        override fun IconCompatParcelizer(): Int {
            return -1
        }
    }
}
