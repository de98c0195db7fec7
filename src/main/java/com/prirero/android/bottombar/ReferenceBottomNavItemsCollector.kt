/*
 * Decodes each JSON string into an item list with PrireRoRepository's shared mapper and the given
 * type reference, then forwards the list to the downstream collector.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import o.PrireRoRepository

class ReferenceBottomNavItemsCollector(
    private val downstream: FlowCollector<List<BottomNavItem>>,
    private val reference: TypeReference<List<BottomNavItem>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val bottomNavItems = PrireRoRepository.objectMapper
            .readValue<List<BottomNavItem>>(value, reference)
        // Reached only when parsing succeeds; a Jackson exception stops the collection instead.
        downstream.emit(bottomNavItems)
    }
}
