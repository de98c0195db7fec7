/*
 * A one-argument action that makes two IconCompatParcelizer calls on the node it receives: the
 * first with a value from SemanticsKeys, the second with a ReadTargetAction wrapping the captured
 * target.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import o.getTypeDesc.AudioAttributesCompatParcelizer as AnimationTarget
import o.`ComposerImpl$startProviders$currentProviders$1` as SemanticsNode
import o.`ComposerImpl$createNode$3` as SemanticsKeys
import o.`ComposerImpl$startReaderGroup$1` as SemanticsProperties

internal class SemanticsReadAction(
    private val target: AnimationTarget,
) : Lambda<Unit>(1), Function1<SemanticsNode, Unit> {
    override fun invoke(setDrawable: SemanticsNode) {
        SemanticsProperties.IconCompatParcelizer(
            setDrawable,
            SemanticsKeys.AudioAttributesCompatParcelizer()
        )
        // This call passes a callback that calls read on the target and reports true.
        SemanticsProperties.IconCompatParcelizer(setDrawable, ReadTargetAction(
            target
        )
        )
    }
}
