/*
 * Parses each emitted JSON string into a list of items with the shared repository mapper and the
 * given type reference, then sends that list downstream.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import o.PrireRoRepository

class DecodedBottomNavItemsCollector(
    private val downstream: FlowCollector<List<BottomNavItem>>,
    private val reference: TypeReference<List<BottomNavItem>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed JSON makes Jackson throw here, and nothing catches it, so the exception ends
        // the collection of the flow.
        val bottomNavItems = PrireRoRepository.objectMapper
            .readValue<List<BottomNavItem>>(value, reference)
        downstream.emit(bottomNavItems)
    }
}
