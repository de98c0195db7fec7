package o

import o.addSystemView as AnimatedValue
import o.ensureMenu as AnimationSpec
import o.getVerticalMargins as VerticalMargins

internal suspend fun runScaleAnimation(
    view: AnimatedValue<Float, VerticalMargins>,
    flag: Boolean,
    menu: AnimationSpec<Float>,
) {
    // flag true targets 1; false targets 0.8, not zero.
    val value = if (flag) {
        1f
    } else {
        0.8f
    }
    view.animateTo(
        value,
        menu
    )
}
