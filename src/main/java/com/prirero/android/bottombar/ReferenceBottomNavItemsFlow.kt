package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import o.InjectableValues
import o._narrow

/**
 * Bottom bar items flow
 */
class ReferenceBottomNavItemsFlow(
    private val values: InjectableValues<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : InjectableValues<List<BottomNavItem>> {

    /**
     * Strings are only turned into item lists while a collector is collecting.
     */
    override suspend fun collect(collector: _narrow<List<BottomNavItem>>) {
        values.collect(ReferenceBottomNavItemsCollector(collector, reference))
    }
}
