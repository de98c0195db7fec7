/*
 * Runs a guarded cleanup that, if the target differs from the spring entry's read field, removes
 * matching entries and then calls read on write.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import o.getTypeDesc.AudioAttributesCompatParcelizer as AnimationTarget
import o.`SpringEstimationKt$estimateOverDamped$fnPrime$1` as SpringEntry

internal class OpacityUpdateAction(
    private val target: AnimationTarget,
    private val spring: SpringEntry<AnimationTarget>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // If the targets are equal, both steps are skipped, so repeat calls with the same target
        // change nothing.
        if (target != spring.read) {
            spring.AudioAttributesCompatParcelizer.removeAll(
                RemoveEntryFilter(
                    target
                )
            )
            spring.write?.read()
        }
    }
}
