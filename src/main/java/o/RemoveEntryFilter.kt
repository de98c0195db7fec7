/*
 * A predicate that accepts an entry whose write field equals the captured target, judged by ==.
 * OpacityUpdateAction passes it to removeAll.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import o.getTypeDesc.AudioAttributesCompatParcelizer as AnimationTarget
import o.`SuspendAnimationKt$animate$4` as AnimateEntry

internal class RemoveEntryFilter(
    private val target: AnimationTarget,
) : Lambda<Boolean>(1), Function1<AnimateEntry, Boolean> {
    override fun invoke(animateSpec: AnimateEntry): Boolean = animateSpec.write == target
}
