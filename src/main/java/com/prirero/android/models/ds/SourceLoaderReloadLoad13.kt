/*
 * Sends a POST when collected and decodes the response text into one emitted value.
 */
package com.prirero.android.models.ds

import o.PrireRoRepository

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> PrireRoRepository.postAndConvert(
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
    typeRef: TypeReference<T>
): Flow<T> = flow {
    // The cast expects request to return text; any other result throws ClassCastException, and
    // request failures reach the collector uncaught.
    val response = request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) as String
    emit(PrireRoRepository.objectMapper.readValue(response, typeRef))
}
