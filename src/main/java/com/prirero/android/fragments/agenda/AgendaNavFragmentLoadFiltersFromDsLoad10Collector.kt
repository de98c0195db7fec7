/*
 * Casts each untyped value from upstream to a String, parses it with Jackson into a FilterCategory
 * list using the type reference, and emits that list downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository

class AgendaNavFragmentLoadFiltersFromDsLoad10Collector(
    private val downstream: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value makes this cast throw, and malformed JSON makes readValue
        // throw.
        val str = value as String
        val filters = PrireRoRepository.objectMapper.readValue(str, typeRef)
        downstream.emit(filters)
    }
}
