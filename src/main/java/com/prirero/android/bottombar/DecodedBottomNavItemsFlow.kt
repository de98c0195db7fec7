package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import o.InjectableValues
import o._narrow

class DecodedBottomNavItemsFlow(
    private val values: InjectableValues<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : InjectableValues<List<BottomNavItem>> {

    /**
     * Nothing is decoded until collect runs, and each collector decodes its strings separately.
     */
    override suspend fun collect(collector: _narrow<List<BottomNavItem>>) {
        values.collect(DecodedBottomNavItemsCollector(collector, reference))
    }
}
