package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** One entry of the diagnostics screen: a section of rows, or one of its rows. */
sealed class DiagnosticItem

class Section(val items: List<DiagnosticItem>) : DiagnosticItem()

/** A label with its value; an error message, when there is one, shows below it in red. */
class ValueRow(val key: DiagnosticsKey, val label: String, val subtitle: String, val value: String,
               val errorMessage: String? = null) : DiagnosticItem()

class ButtonRow(val key: DiagnosticsKey, val label: String) : DiagnosticItem()

/** A row that opens a text entry for its key. */
class TextRow(val key: DiagnosticsKey, val label: String) : DiagnosticItem()

class ToggleRow(val key: DiagnosticsKey, val label: String, val value: Boolean) : DiagnosticItem()
