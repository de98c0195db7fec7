package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import o._narrow

class BottomNavItemsCollector(
    private val downstream: _narrow<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : _narrow<List<BottomNavItem>> {

    override suspend fun emit(value: List<BottomNavItem>) {
        // reloadSignal fires on every emitted list, before its items are set up.
        model.reloadSignal.IconCompatParcelizer()
        // initBadges returns the same list after setting its badges and positions.
        val bottomNavItems: List<BottomNavItem> = model.initBadges(value)
        downstream.emit(bottomNavItems)
    }
}
