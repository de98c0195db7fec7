/*
 * Wraps the menu rows in a swipe-to-refresh layout. The view model's uiState is collected as
 * Compose state, and its force flag drives the refresh indicator. Pulling to refresh calls
 * ReloadRowsAction. The same state holder is passed to SpotManListContent, which reads its latest
 * value to draw the spinner and the list.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.ComposableLambdaRows
import o.Composer
import o.RefreshIndicators
import o.RefreshLayout
import o.RefreshState
import o.RowsState
import o.RowsStateLocation
import o.StateProvider

internal class SpotManListBox(
    private val fragment: SpotManMenuComposeFragment,
) : (RowsStateLocation, Composer, Int) -> Unit {

    override fun invoke(
        p1: RowsStateLocation,
        p2: Composer,
        p3: Int,
    ) {
        // Skips only when (p3 and 0b1010001) equals 0b0010000 and the composer may skip, e.g. p3 =
        // 16 skips, while p3 = 17 keeps bit 0 and recomposes.
        if (p3 and 0b1010001 xor 0b0010000 == 0 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val rowsState = ComposableLambdaRows.collectAsState(fragment.viewModel.uiState, null, p2)
            val refreshing = rowsState.value.force
            p2.startReplaceableGroup(46087245)
            p2.startReplaceableGroup(-3687241)
            // On first composition the slot is empty, so a RefreshState is created once and
            // stored. Later passes get that same instance back, so the indicator state survives
            // recomposition.
            var remembered = p2.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = RefreshState(refreshing)
                p2.updateRememberedValue(remembered)
            }
            p2.endReplaceableGroup()
            val refreshState = remembered as RefreshState
            // Keep the remembered state in sync with the current flag
            refreshState.refreshingState.value = refreshing
            p2.endReplaceableGroup()
            // A new callback object is built on every composition. It captures only the fragment,
            // so it always acts on the current view model.
            val onRefresh = ReloadRowsAction(fragment)
            RefreshLayout.SwipeRefresh(
                refreshState,
                onRefresh,
                null,
                false,
                0.0f,
                null,
                null,
                RefreshIndicators.default(),
                false,
                ComposableLambdaRows.rowsContent(p2, -819891301, SpotManListContent(fragment, rowsState)),
                p2,
                805306368,
                380
            )
        }
    }

    companion object {
        @JvmStatic
        fun rowsStateOf(
            state: StateProvider<RowsState<List<Pair<RowNavDoc, BaseRowInfo>>>>,
        ): RowsState<List<Pair<RowNavDoc, BaseRowInfo>>> {
            // Reading value inside a composable makes the caller depend on this state and
            // recompose when it changes.
            return state.value
        }
    }
}
