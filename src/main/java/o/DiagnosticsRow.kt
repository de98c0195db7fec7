/*
 * Models diagnostics rows as a sealed hierarchy of four kinds, each keyed by a DiagnosticsKey: a
 * titled value, a checkbox, a dropdown with its choices, and a clickable value. A when over the
 * rows can cover every kind without an else branch.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

internal sealed class DiagnosticsRow(open val key: DiagnosticsKey) {
    data class DataRow(
        override val key: DiagnosticsKey,
        val title: String,
        val value: String,
    ) : DiagnosticsRow(key)

    data class CheckableRow(
        override val key: DiagnosticsKey,
        val value: String,
        val isChecked: Boolean,
    ) : DiagnosticsRow(key)

    data class DropdownRow(
        override val key: DiagnosticsKey,
        val title: String,
        val selectedValue: String,
        val possibleValues: List<String>,
    ) : DiagnosticsRow(key)

    data class ClickableRow(
        override val key: DiagnosticsKey,
        val value: String,
    ) : DiagnosticsRow(key)
}
