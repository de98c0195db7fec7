/*
 * Turns a flow of JSON strings into a flow of item lists. Each collection wraps the downstream
 * collector in a ReferenceBottomNavItemsCollector, which does the parsing.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

/**
 * Bottom bar items flow
 */
class ReferenceBottomNavItemsFlow(
    private val values: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        // A new wrapping collector is made for each collection.
        values.collect(ReferenceBottomNavItemsCollector(collector, reference))
    }
}
