/*
 * Captures the flag, the key, five content lambdas and the changed flags, so that invoking it with
 * a scope repeats the TransitionAnimation.IconCompatParcelizer call with the same inputs.
 */
package o

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import o.`ClickableKt$clickable$4$gesture$1$2` as GestureScope
import o.`TransitionKt$createTransitionAnimation$1` as TransitionAnimation

class TransitionAnimationContent(
    private val flag: Boolean,
    private val key: Int,
    private val headerContent: Function2<GestureScope, Int, Unit>,
    private val bodyContent: Function3<ContentPadding, GestureScope, Int, Unit>,
    private val overlayContent: Function2<GestureScope, Int, Unit>,
    private val footerContent: Function2<GestureScope, Int, Unit>,
    private val extraContent: Function2<GestureScope, Int, Unit>,
    private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<GestureScope, Int, Unit> {
    /**
     * The incoming changed argument is ignored. The stored changedFlags is reused with bit 0 set,
     * so a stored 6 becomes 7, and a stored 7 stays 7.
     */
    override fun invoke(scope: GestureScope, changed: Int) {
        // bit 0 forces recomposition of the restarted group
        TransitionAnimation.IconCompatParcelizer(
            flag,
            key,
            headerContent,
            bodyContent,
            overlayContent,
            footerContent,
            extraContent,
            scope,
            changedFlags or 1,
        )
    }
}
