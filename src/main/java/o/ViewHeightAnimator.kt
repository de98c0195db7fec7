/*
 * Animates a view's layout height from its current height to a target over one second with
 * deceleration, making the view visible first.
 */
package o

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object ViewHeightAnimator {

    fun animateHeight(view: View, targetHeight: Int) {
        // A view that has not been laid out yet has height 0, so it grows from 0.
        val viewHeight = view.height
        view.visibility = View.VISIBLE
        val anim = ValueAnimator
                .ofInt(viewHeight, targetHeight)
        anim.addUpdateListener { valueAnimator ->
            val layoutParams = view.layoutParams
            // Each frame's value is written into the layout params, and requestLayout applies it.
            layoutParams.height = valueAnimator.animatedValue as Int
            view.requestLayout()
        }
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 1000
        anim.start()
    }
}
