/*
 * Turns a flow of JSON strings into a flow of parsed values by collecting the upstream through a
 * collector that decodes each string before passing it on.
 */
package com.prirero.android.models.ds

import o.PrireRoRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses every upstream JSON string into the requested type.
fun <T> Flow<String>.readPostedValues(typeRef: TypeReference<T>): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Nothing runs until a downstream collector starts, and each collection re-collects the
        // upstream.
        this@readPostedValues.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // A malformed string throws here, ending the whole collection with that exception.
                collector.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
            }
        })
    }
}
