/*
 * Text callback dispatching a TextIntent with the state's source and the new string.
 */
package o

import kotlin.jvm.internal.Lambda

class DiagnosticsContent22(private val dispatcher: Dispatcher, private val state: DiagnosticsState) : Lambda<Unit>(
    1
), Function1<String, Unit> {
    override fun invoke(it: String) {
        dispatcher.dispatch(TextIntent(state.source(), it))
    }
}
