package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import o._narrow
import o.instance

class ReferenceBottomNavItemsCollector(
    private val downstream: _narrow<List<BottomNavItem>>,
    private val reference: TypeReference<List<BottomNavItem>>
) : _narrow<String> {

    /**
     * A parse error is not caught here and reaches the collector of the flow.
     */
    override suspend fun emit(value: String) {
        val bottomNavItems = instance.read()
            .readValue<List<BottomNavItem>>(value, reference)
        downstream.emit(bottomNavItems)
    }
}
