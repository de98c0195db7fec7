/*
 * Suspends while it animates the value with the given spec, to 1f when flag is true and to 0.8f
 * otherwise.
 */
package o

import androidx.compose.animation.core.Animatable as AnimatedValue
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D as VerticalMargins

internal suspend fun runScaleAnimation(
    view: AnimatedValue<Float, VerticalMargins>,
    flag: Boolean,
    menu: AnimationSpec<Float>,
) {
    val value = if (flag) {
        1f
    } else {
        // This lower bound keeps the value at 0.8 rather than 0 when flag is false.
        0.8f
    }
    view.animateTo(
        value,
        menu
    )
}
