/*
 * Click callback that takes no argument and forwards the selection's key to onClick.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda

class DiagnosticsContent8(private val onClick: Function1<DiagnosticsKey, Unit>, private val selection: DiagnosticsState.Selection) : Lambda<Unit>(
    0
), Function0<Unit> {
    override fun invoke() = onClick.invoke(selection.key)
}
