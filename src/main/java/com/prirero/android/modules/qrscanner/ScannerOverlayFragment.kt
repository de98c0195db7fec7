package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The "scan code" page: see-through, so the camera behind the pager shows, with a square frame in
 * the middle to aim the code at.
 */
class ScannerOverlayFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val density = resources.displayMetrics.density
        val side = (240 * density).toInt()
        val frame = View(requireContext()).apply {
            background = GradientDrawable().apply {
                setStroke((3 * density).toInt(), Color.WHITE)
                cornerRadius = 12 * density
            }
        }
        return FrameLayout(requireContext()).apply {
            addView(frame, FrameLayout.LayoutParams(side, side, Gravity.CENTER))
        }
    }
}
