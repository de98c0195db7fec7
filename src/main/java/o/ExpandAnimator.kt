package o

import android.animation.ValueAnimator
import android.view.View

/** Grows a view from its current height to a target height, in pixels. */
object ExpandAnimator {
    @JvmStatic
    fun animate(view: View, targetHeight: Int) {
        ValueAnimator.ofInt(view.height, targetHeight).apply {
            addUpdateListener {
                view.layoutParams = view.layoutParams.apply { height = it.animatedValue as Int }
            }
            start()
        }
    }
}
