package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.Api
import o.Collector

/**
 * Parses each JSON string as typeRef; parse exceptions propagate out of emit.
 */
class LoadReadCollector(
    private val downstream: Collector<Any?>,
    private val typeRef: TypeReference<*>
): Collector<String> {

    override suspend fun emit(value: String) {
        val result = Api.objectMapper().readValue(value, typeRef)
        downstream.emit(result)
    }
}
