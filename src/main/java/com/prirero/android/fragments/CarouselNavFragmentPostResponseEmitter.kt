/*
 * Receives POST response strings and forwards each one to the wrapped collector as slide maps,
 * using the shared ObjectMapper. A malformed string throws from readValue and ends collection.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

class CarouselNavFragmentPostResponseEmitter(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(PrireRoRepository.objectMapper.readValue(value, typeReference))
    }
}
