/*
 * Click callback that ignores the key it receives and dispatches an ElementClickedIntent built
 * from the state's source().
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda

class DiagnosticsContent21(private val dispatcher: Dispatcher, private val state: DiagnosticsState) : Lambda<Unit>(
    1
), Function1<DiagnosticsKey, Unit> {
    override fun invoke(it: DiagnosticsKey) {
        dispatcher.dispatch(ElementClickedIntent(state.source()))
    }
}
