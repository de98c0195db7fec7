/*
 * No-argument callback that stores true into expanded through
 * reportStrangeStream.IconCompatParcelizer; it is the counterpart of HoverSetFalse.
 */
package o

import kotlin.jvm.functions.Function0

class HoverSetTrue(private val expanded: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1`<Boolean>) : Function0<Unit> {
    /** @suppress */
    override operator fun invoke() {
        reportStrangeStream.IconCompatParcelizer(expanded, true)
    }

}
