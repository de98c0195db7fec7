/*
 * Turns each list of items into badge-ready items before passing it on: it first calls
 * IconCompatParcelizer on the model's reloadSignal, then lets the model number and badge the
 * items.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemsCollector(
    private val downstream: FlowCollector<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : FlowCollector<List<BottomNavItem>> {

    override suspend fun emit(value: List<BottomNavItem>) {
        model.reloadSignal.IconCompatParcelizer()
        // The list that goes downstream is the same list object, changed in place.
        val bottomNavItems: List<BottomNavItem> = model.initBadges(value)
        downstream.emit(bottomNavItems)
    }
}
