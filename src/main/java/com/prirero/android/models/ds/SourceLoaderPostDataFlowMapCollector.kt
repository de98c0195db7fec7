/*
 * Parses each JSON string into T with the shared object mapper and forwards it downstream. A parse
 * failure throws and ends collection.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class SourceLoaderPostDataFlowMapCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result = o.PrireRoRepository.objectMapper.readValue(value, typeRef)
        collector.emit(result)
    }
}
