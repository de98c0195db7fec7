/*
 * Decodes each JSON string it receives into typeRef's type with the shared mapper and forwards the
 * result downstream; a parse error propagates out of emit.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

class LoadDecodingCollector(
    private val downstream: FlowCollector<Any?>,
    private val typeRef: TypeReference<*>
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        val result = PrireRoRepository.objectMapper.readValue(value, typeRef)
        downstream.emit(result)
    }
}
