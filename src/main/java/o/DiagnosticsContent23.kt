/*
 * Toggle callback dispatching a ToggleIntent with the state's source and the new Boolean.
 */
package o

import kotlin.jvm.internal.Lambda

class DiagnosticsContent23(private val dispatcher: Dispatcher, private val state: DiagnosticsState) : Lambda<Unit>(
    1
), Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        dispatcher.dispatch(ToggleIntent(state.source(), it))
    }
}
