/*
 * Wraps a string flow so that collecting it yields parsed nested lists, and each collect call
 * collects the upstream again through a new LazyBlockLoad4Collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class LazyBlockLoad4Flow (
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<List<List<JSONObject>>>
) : Flow<List<List<JSONObject>>> {

    override suspend fun collect(collector: FlowCollector<List<List<JSONObject>>>) {
        upstream.collect(LazyBlockLoad4Collector(collector, typeRef))
    }

}
