package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

/**
 * Not a general class for reading objects from tokens. Specialized specifically
 * for reading objects from strings.
 */
class JsonReadFlowCollector(
    private val downstream: FlowCollector<Any>,
    private val typeRef: TypeReference<*>
) : FlowCollector<String?> {
    /**
     * Decoding failures are not caught here and propagate out of emit to the upstream collect.
     */
    override suspend fun emit(input: String?) {
        downstream.emit(PrireRoRepository.objectMapper.readValue(input, typeRef))
    }
}
