/*
 * Click callback that flips a toggle by passing the negation of its enabled value to onToggle.
 */
package o

import kotlin.jvm.internal.Lambda

class DiagnosticsContent4(private val onToggle: Function1<Boolean, Unit>, private val toggle: DiagnosticsState.Toggle) : Lambda<Unit>(
    0
), Function0<Unit> {
    override fun invoke() = onToggle.invoke(!toggle.enabled)
}
