/*
 * Sends a POST through the repository, casts the result to a JSON String, parses it with Jackson
 * into a FilterCategory list, and emits that list once to the collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository

suspend fun agendaNavFragmentLoadFiltersFromDsLoad13(
    collector: FlowCollector<List<FilterCategory>>,
    apiService: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: MutableMap<String, Any>,
    additionalHeaders: MutableMap<String, Any>,
    cache: Boolean,
    typeRef: TypeReference<List<FilterCategory>>
)  {
    // Unlike agendaNavFragmentLoadFiltersFromDsLoad11, this call has no catch, so request, cast
    // and parse failures reach the caller.
    val result = apiService.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders.mapValues { it.value.toString() }, useCache = cache)
    val str = result as String
    val filters = PrireRoRepository.objectMapper.readValue(str, typeRef)
    collector.emit(filters)
}
