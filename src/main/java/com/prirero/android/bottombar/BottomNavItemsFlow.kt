/*
 * Wraps a flow of item lists so that each list reaches the collector only after
 * BottomNavItemsCollector has numbered and badged it through the given model.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemsFlow(
    private val values: Flow<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        // Each collect call starts a new collection of the upstream flow.
        values.collect(BottomNavItemsCollector(collector, model))
    }
}
