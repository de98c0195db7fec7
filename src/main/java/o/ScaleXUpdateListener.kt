package o

import android.animation.ValueAnimator
import android.view.View

/** Sets the view's horizontal scale to each Float value of the animation. */
class ScaleXUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleX = (animation.animatedValue as Float)
        view.requestLayout()
    }
}
