/*
 * Sets expanded to false first and then passes the picked string to onSelect, so onSelect already
 * sees the cleared state when it runs.
 */
package o

import kotlin.jvm.functions.Function1

internal class HoverTextCallback(private val onSelect: Function1<String, Unit>, private val expanded: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1`<Boolean>) : Function1<String, Unit> {
    /** @suppress */
    override fun invoke(value: String) {
        reportStrangeStream.IconCompatParcelizer(expanded, false)
        onSelect.invoke(value)
    }

}
