/*
 * Performs a GET request for the path and emits the parsed filter categories once; a failing
 * request or parse propagates to the caller rather than being caught.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import o.PrireRoRepository

internal suspend inline fun PrireRoRepository.loadFiltersInlined7(
    onEmit: FlowCollector<in List<FilterCategory>>,
    path: String,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
    typeReference: TypeReference<List<FilterCategory>>
) {
    // The request is sent with a null body, and its response is parsed with the shared mapper
    // before it is emitted.
    request("GET", path, null, additionalHeaders, cache).also { response ->
        PrireRoRepository.objectMapper.readValue(response, typeReference).let { model ->
            onEmit.emit(model)
        }
    }
}
