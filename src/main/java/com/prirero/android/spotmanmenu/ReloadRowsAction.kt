/*
 * Pull-to-refresh callback that marks the view model state as a forced load and then refreshes its
 * events.
 */
package com.prirero.android.spotmanmenu

import kotlinx.coroutines.flow.update

internal class ReloadRowsAction(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {

    // Force a fresh load
    override fun invoke() {
        with(fragment.viewModel) {
            state.update { it.copy(force = true) }
            events.refresh()
        }
    }
}
