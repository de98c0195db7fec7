/*
 * A collector that decodes each JSON string it receives into the requested type and forwards the
 * result downstream.
 */
package com.prirero.android.models.ds

import o.PrireRoRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector<T>(
    private val downstream: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse errors propagate to the emitter and abort the upstream collection.
        downstream.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
    }
}
