/*
 * A shared callback that takes a DiagnosticsKey and ignores it.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda

object DiagnosticsContent7 : Lambda<Unit>(1), Function1<DiagnosticsKey, Unit> {
    override fun invoke(it: DiagnosticsKey) {
    }
}
