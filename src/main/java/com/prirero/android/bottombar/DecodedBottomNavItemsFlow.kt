/*
 * Adapts a flow of JSON strings into a flow of item lists. Each collection goes through a new
 * DecodedBottomNavItemsCollector, which does the parsing.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class DecodedBottomNavItemsFlow(
    private val values: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        // Nothing is parsed until a collector subscribes.
        values.collect(DecodedBottomNavItemsCollector(collector, reference))
    }
}
