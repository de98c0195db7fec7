package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

class PostAndConvertCall(
    private val client: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<Any, Any>?,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<*>
) {

    /**
     * Errors are not caught here, in contrast to [PostRequestWithErrorHandling].
     *
     * The response is converted to the type of [typeRef] and emitted to the collector.
     */
    suspend fun execute(collector: FlowCollector<Any>) {
        // A request failure propagates here, before anything is emitted to the collector.
        val response = client.request(
            "POST",
            endpoint,
            bodyWithRequiredParams as Map<String, Any?>?,
            additionalHeaders.orEmpty(),
            cache
        )
        // convertValue maps the response object, not a string, to the type of typeRef; a failed
        // conversion throws before emit.
        val parsed = PrireRoRepository.objectMapper
            .convertValue(response, typeRef)
        collector.emit(parsed)
    }
}
