/*
 * Turns each incoming string into an object of the typeRef type and hands it downstream.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

class JsonDecodingFlowCollector(
    private val downstream: FlowCollector<Any>,
    private val typeRef: TypeReference<*>
) :
    FlowCollector<String?> {
    override suspend fun emit(input: String?) {
        // Parse errors are not caught, so they propagate and end the collection.
        downstream.emit(PrireRoRepository.objectMapper.readValue(input, typeRef))
    }
}
