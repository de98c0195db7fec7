/*
 * Parses each upstream value with the repository's Jackson mapper and type token, then emits the
 * resulting list downstream. A value that is not a String, including null, fails the cast and
 * throws.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

internal class SessionsValueCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        PrireRoRepository.objectMapper.readValue(value as String, reference)
            .let { sessions ->
                collector.emit(sessions)
            }
    }
}
