/*
 * Parses each incoming JSON string into T with the shared object mapper and emits the result.
 * Malformed text makes readValue throw and stops collection.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class SourceLoaderTypeMapCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(o.PrireRoRepository.objectMapper.readValue(value, typeRef))
            }
        }
