/*
 * Moves a view vertically by writing each animated value, which must be a Float, into its y and
 * requesting layout.
 */
package o

import android.animation.ValueAnimator
import android.view.View

class YAnimatorUpdateListener(private val view: View): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        view.y = valueAnimator.animatedValue as Float
        view.requestLayout()
    }
}
