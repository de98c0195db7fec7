/*
 * A zero-argument callback that calls read on the wrapped target and then always returns true.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import o.getTypeDesc.AudioAttributesCompatParcelizer as AnimationTarget

internal class ReadTargetAction(
    private val target: AnimationTarget,
) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        target.read()
        return true
    }
}
