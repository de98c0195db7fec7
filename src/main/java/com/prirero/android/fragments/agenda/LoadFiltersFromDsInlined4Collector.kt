/*
 * Parses each incoming JSON string with the repository's shared mapper and forwards the resulting
 * list to the downstream collector, in upstream order.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

internal class LoadFiltersFromDsInlined4Collector(
    private val downstream: FlowCollector<List<FilterCategory>>,
    private val typeReference: TypeReference<List<FilterCategory>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed string makes readValue throw, which ends the collection.
        PrireRoRepository.objectMapper.readValue(value, typeReference).let {
            downstream.emit(it)
        }
    }
}
