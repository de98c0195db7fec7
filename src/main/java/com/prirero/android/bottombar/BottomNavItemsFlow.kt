package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import o.InjectableValues
import o._narrow

class BottomNavItemsFlow(
    private val values: InjectableValues<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : InjectableValues<List<BottomNavItem>> {

    /**
     * Each upstream list passes through the model's badge setup before it reaches the collector.
     */
    override suspend fun collect(collector: _narrow<List<BottomNavItem>>) {
        values.collect(BottomNavItemsCollector(collector, model))
    }
}
