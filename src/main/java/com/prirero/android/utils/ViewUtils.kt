package com.prirero.android.utils

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/** Small view helpers of the feed blocks. */
object ViewUtils {

    /** Appends a full-width line, one density-independent pixel high, in the given colour. */
    @JvmStatic
    fun addLineSeparator(container: ViewGroup, color: String) {
        val line = View(container.context)
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, container.resources.displayMetrics)
        line.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxOf(1, height.toInt()))
        line.setBackgroundColor(Color.parseColor(color))
        container.addView(line)
    }

    /** Gives the view the theme's borderless-item background, so a tap shows a ripple. */
    @JvmStatic
    fun applyRippleBackground(view: View) {
        val value = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        view.setBackgroundResource(value.resourceId)
    }
}
