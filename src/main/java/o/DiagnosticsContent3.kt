/*
 * A single shared callback that accepts any value and does nothing.
 */
package o

import kotlin.jvm.internal.Lambda

object DiagnosticsContent3 : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
    }
}
