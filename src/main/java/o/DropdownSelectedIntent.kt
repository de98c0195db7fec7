/*
 * Holds a diagnostics key and a selected dropdown value, with hand-written equality, hashing and
 * text form.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class DropdownSelectedIntent(val key: DiagnosticsKey, val selectedValue: String) : DropdownIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownSelectedIntent) return false
        // Keys compare by identity, so intents with equal but distinct key instances are unequal.
        if (key !== other.key) return false
        if (selectedValue != other.selectedValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Standard 31-multiplier mix, e.g. key hash 1 and value hash 2 give 33.
        result = 31 * result + selectedValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownSelectedIntent(key=$key, selectedValue=$selectedValue)"
    }

}
