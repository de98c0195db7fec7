/*
 * Suspends while it animates the value to 1f when flag is true and to 0f otherwise, then calls
 * onDone.
 */
package o

import androidx.compose.animation.core.Animatable as AnimatedValue
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D as VerticalMargins

internal suspend fun runOpacityAnimation(
    view: AnimatedValue<Float, VerticalMargins>,
    flag: Boolean,
    menu: AnimationSpec<Float>,
    onDone: () -> Unit,
) {
    val value = if (flag) {
        1f
    } else {
        0f
    }
    view.animateTo(
        value, menu
    )
    // This line runs only after animateTo returns normally, because cancellation throws and skips
    // it.
    onDone()
}
