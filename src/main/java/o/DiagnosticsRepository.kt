/*
 * Interface for resetting diagnostics state and reading its entries as a LiveValue list.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

interface DiagnosticsRepository {
    public fun reset()
    public fun reset(key: DiagnosticsKey, value: Any) : Boolean
    public fun snapshot(): LiveValue<List<DiagnosticsEntry>>
}
