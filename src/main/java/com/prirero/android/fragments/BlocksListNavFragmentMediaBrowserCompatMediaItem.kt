package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

// Shows the view when a show animation starts; hides it and drops its click listener when a hide animation ends.
class BlocksListNavFragmentMediaBrowserCompatMediaItem internal constructor(private val visible: Boolean, private val view: TextView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // The view is shown at the start so it stays visible while a show animation runs.
        if (visible) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Hiding waits for the end so the hide animation stays visible, and clearing the listener
        // stops clicks.
        if (!visible) {
            view.visibility = View.GONE
            view.setOnClickListener(null)
        }
    }
}
