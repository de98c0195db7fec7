/*
 * Pairs a DiagnosticsKey with a Boolean toggle as a value object. Two instances are equal only
 * when both the key and the toggle match.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

public class skipUTF8BOM(
    internal val key: DiagnosticsKey,
    internal val toggleValue: Boolean,
) : checkUTF16() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is skipUTF8BOM) return false
        if (key != other.key) return false
        return toggleValue == other.toggleValue
    }

    /**
     * Combines the key's hash with the toggle. For example, a key hash of 5 gives 155 when the
     * toggle is false and 156 when it is true.
     */
    override fun hashCode(): Int = key.hashCode() * 31 + (if (toggleValue) 1 else 0)

    override fun toString(): String = "ElementToggleIntent(key=$key, toggleValue=$toggleValue)"
}
