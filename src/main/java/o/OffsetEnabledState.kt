/*
 * Exposes an enabled flag that can be read and set, and OffsetPxModifierMeasure.applyOffset picks
 * its branch from that flag.
 */
package o

interface OffsetEnabledState {
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)
}
