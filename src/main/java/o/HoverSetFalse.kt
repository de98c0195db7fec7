/*
 * No-argument callback that stores false into the held state through
 * reportStrangeStream.IconCompatParcelizer on every call.
 */
package o

import kotlin.jvm.functions.Function0

internal class HoverSetFalse(private val state: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1`<Boolean>) : Function0<Unit> {
    override operator fun invoke() {
        reportStrangeStream.IconCompatParcelizer(state, false)
    }
}
