/*
 * Recomposition callback that renders the content again with the same state and dispatcher, with
 * the lowest bit of changed set.
 */
package o

import kotlin.jvm.internal.Lambda

class DiagnosticsContent24(private val content: DiagnosticsContent, private val state: DiagnosticsState, private val dispatcher: Dispatcher, private val changed: Int) : Lambda<Unit>(
    2
), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, ignored: Int) {
        content.render(state, dispatcher, composer, changed or 0b1)
    }
}
