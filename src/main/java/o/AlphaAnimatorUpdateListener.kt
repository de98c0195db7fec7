/*
 * Fades a view by writing each animated value, which must be a Float, into its alpha and
 * requesting layout.
 */
package o

import android.animation.ValueAnimator
import android.view.View

class AlphaAnimatorUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        view.alpha = valueAnimator.animatedValue as Float
        view.requestLayout()
    }
}
