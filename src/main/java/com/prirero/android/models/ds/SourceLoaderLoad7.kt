/*
 * Sends a GET with the given headers and cache flag, casts the response to String and emits it
 * parsed as JSON into typeRef.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository

@Suppress("UNCHECKED_CAST")
class SourceLoaderLoad7(
  private val apiClient: PrireRoRepository,
  private val endpoint: String,
  private val additionalHeaders: Map<*, *>,
  private val cache: Boolean,
  private val typeRef: TypeReference<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response =
            apiClient.request("GET", endpoint, headers = additionalHeaders as Map<String, String>, useCache = cache) as String
        collector.emit(PrireRoRepository.objectMapper.readValue(response, typeRef))
    }
}
