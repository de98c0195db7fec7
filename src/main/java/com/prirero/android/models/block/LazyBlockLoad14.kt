/*
 * Requests the endpoint with a cache key and an optional identifier, turns each response's raw
 * JSON into nested lists of JSONObject on the repository's dispatcher, and emits the
 * FlowUtils.first result to the collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository
import o.FlowUtils
import org.json.JSONObject

class LazyBlockLoad14 (
    private val api: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>
) {

    // The cause is not used; the data is loaded from the endpoint and emitted instead
    suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // Equal bodies always hash alike, so they produce the same cache key.
        val loadTrendsCacheKey = bodyWithRequiredParams.hashCode()
        // Signed-out users send an empty identifier.
        val eidPid = if (api.isLoggedIn) api.config().appEIDPID else ""
        val ref = object : TypeReference<List<List<JSONObject>>>() {}

        val request = FlowUtils.fromRequest(
            api
                .client()
                .requestBuilder()
                .createRequest(endpoint, loadTrendsCacheKey, eidPid)
        )
        val got = FlowUtils.first(
            FlowUtils.flowOn(
                LazyBlockLoad4Flow(LazyBlockLoad8Flow(request), ref),
                api.dispatcher()
            )
        )

        collector.emit(got)

    }

}
