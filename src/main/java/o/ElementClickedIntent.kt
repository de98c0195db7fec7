/*
 * Intent carrying a diagnostics key; equality compares keys by reference, while hashCode uses the
 * key's own hashCode.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class ElementClickedIntent(val key: DiagnosticsKey) : UiIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ElementClickedIntent) {
            return false
        }
        // Two intents whose keys are equal but distinct objects compare unequal.
        return key === other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "ElementClickedIntent(key=$key)"
}
