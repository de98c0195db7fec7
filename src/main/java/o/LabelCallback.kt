/*
 * No-argument callback that calls onClick with the label fixed at construction, passing the same
 * string on every call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class LabelCallback(private val onClick: Function1<String, Unit>, private val label: String) : Function0<Unit> {
    /** @suppress */
    override operator fun invoke() {
        onClick.invoke(label)
    }
}
