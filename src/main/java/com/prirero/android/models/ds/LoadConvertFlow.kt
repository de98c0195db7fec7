/*
 * Sends one GET request and emits its body, decoded by the shared Jackson mapper into typeRef's
 * type; invoke matches the shape of a flow builder block.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

class LoadConvertFlow(
    private val api: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<*>
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The response must be a String, or the cast throws before anything is emitted.
        val data = (api.request(
                method = "GET",
                url = endpoint,
                headers = additionalHeaders ?: emptyMap(),
                useCache = cache
            ) as String)

        val result = PrireRoRepository.objectMapper.readValue(data, typeRef)
        collector.emit(result)
    }
}
