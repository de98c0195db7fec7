/*
 * Draws a toggle row: the title fills the remaining width beside a Switch showing the enabled
 * value, unless the composer can skip.
 */
package o

import kotlin.jvm.internal.Lambda

class DiagnosticsContent5(private val toggle: DiagnosticsState.Toggle) : Lambda<Unit>(3), Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer?, changed: Int) {
        var dirty = changed
        // With no verdict on rowScope in the low bits, the composer is asked, marking 0b100 if it
        // changed or 0b10 if not.
        if (changed and 0b1110 == 0) {
            dirty = changed or if (composer!!.changed(rowScope)) 0b100 else 0b10
        }
        // Nothing to redraw when the inputs are unchanged
        if (dirty and 0b1011011 xor 0b10010 == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                toggle.title, rowScope.weight(Modifier.Companion, 1f, true), 0L, 0L, null, null, null, 0L, null,
                TextAlign.box(TextAlign.alignment()), 0L, 0, false, 0, null, null, composer, 1073741824, 64, 65020
            )
            // The change callback is null, so the Switch only shows toggle.enabled.
            Switch(toggle.enabled, null, null, false, null, null, composer, 48, 60)
        }
    }
}
