/*
 * Draws the list area under the refresh layout. It shows a centred progress indicator while the
 * rows state is loading and the row list once rows are present.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.Composer
import o.RowsState
import o.StateProvider

internal class SpotManListContent(
    private val fragment: SpotManMenuComposeFragment,
    private val rowsState: StateProvider<RowsState<List<Pair<RowNavDoc, BaseRowInfo>>>>,
) : (Composer, Int) -> Unit {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        if (p2 and 0b1011 xor 0b0010 == 0 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Each branch opens its own group with a distinct key, so switching between loading
            // and idle replaces that part of the composition instead of reusing its slots.
            if (SpotManListBox.rowsStateOf(rowsState).loading) {
                p1.startReplaceableGroup(1067396010)
                fragment.CenteredProgressIndicator(p1, 8)
                p1.endReplaceableGroup()
            } else {
                p1.startReplaceableGroup(1067396101)
                p1.endReplaceableGroup()
            }
            // The loading and rows checks are independent, so the spinner and the list can both
            // appear in the same pass when rows exist while loading is still true.
            val rows = SpotManListBox.rowsStateOf(rowsState).rows
            if (rows == null) {
                p1.startReplaceableGroup(-1270457841)
                p1.endReplaceableGroup()
            } else {
                p1.startReplaceableGroup(1067396146)
                fragment.SpotManList(rows, p1, 72)
                p1.endReplaceableGroup()
            }
        }
    }
}
