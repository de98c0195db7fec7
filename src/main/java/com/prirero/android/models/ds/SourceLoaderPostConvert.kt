/*
 * Sends a POST through the repository with the given body, headers and cache flag. It parses the
 * returned text into T with the shared object mapper and emits that value exactly once.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository

internal class SourceLoaderPostConvert<T>(private val client: PrireRoRepository, private val endpoint: String, private val bodyWithRequiredParams: MutableMap<String, Any?>, private val additionalHeaders: Map<String, Any?>, private val cache: Boolean, private val typeRef: TypeReference<T>) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        // Header values are stringified, so a null value is sent as the text "null".
        val result = client.request("POST", url = endpoint, params = bodyWithRequiredParams, headers = additionalHeaders.mapValues { it.value.toString() }, useCache = cache)
        // The response is JSON text, so it is parsed; malformed text makes readValue throw.
        val record = o.PrireRoRepository.objectMapper.readValue(result, typeRef)
        collector.emit(record)
    }
}
