/*
 * Sends a GET request with the given headers and cache flag, parses the response into a collection
 * of JSONObject, and emits that collection once.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository
import org.json.JSONObject

class LazyBlockLoad7 (
    private val api: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: MutableMap<String, Any>,
    private val cache: Boolean,
    private val typeRef: TypeReference<Collection<JSONObject>>
) {

    suspend fun invoke(collector: FlowCollector<Collection<JSONObject>>) {
        // The response is cast to String before parsing, so a non-string response or malformed
        // JSON throws before emit.
        val got = api.request(
            "GET",
            endpoint,
            headers = additionalHeaders as Map<String, String>,
            useCache = cache
        ).let { PrireRoRepository.objectMapper.readValue(it as String, typeRef) }

        collector.emit(got)
    }

}
