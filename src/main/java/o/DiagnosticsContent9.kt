/*
 * Draws a selection's title as text, unless the composer can skip.
 */
package o

import kotlin.jvm.internal.Lambda

class DiagnosticsContent9(private val selection: DiagnosticsState.Selection) : Lambda<Unit>(3), Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer?, changed: Int) {
        // Nothing to redraw when the inputs are unchanged
        if (changed and 0b1010001 xor 0b10000 == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                selection.title, null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, null, composer, 0, 64, 65534
            )
        }
    }
}
