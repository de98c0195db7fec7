package o

import o.addSystemView as AnimatedValue
import o.ensureMenu as AnimationSpec
import o.getVerticalMargins as VerticalMargins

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
    // Runs only after animateTo returns, so not when it throws or is cancelled.
    onDone()
}
