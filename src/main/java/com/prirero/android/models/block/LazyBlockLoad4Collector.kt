/*
 * Adapts a string collector by parsing each string into nested lists of JSONObject with the
 * repository's mapper before passing it downstream, so a parse error is thrown from emit.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository
import org.json.JSONObject

class LazyBlockLoad4Collector (
    private val downstream: FlowCollector<List<List<JSONObject>>>,
    private val typeRef: TypeReference<List<List<JSONObject>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(
            PrireRoRepository
                .objectMapper
                .readValue(value, typeRef)
        )
    }

}
