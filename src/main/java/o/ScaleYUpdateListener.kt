/*
 * Drives a view's vertical scale from a float ValueAnimator, requesting layout after each frame.
 */
package o

import android.animation.ValueAnimator
import android.view.View

class ScaleYUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleY = (animation.animatedValue as Float)
        view.requestLayout()
    }
}
