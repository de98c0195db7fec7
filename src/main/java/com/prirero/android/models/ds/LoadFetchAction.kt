/*
 * Sends one GET request only for its side effect and discards the response. Failures are reported
 * to Logger instead of thrown, so the enclosing flow completes without emitting.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import o.PrireRoRepository
import o.Logger

class LoadFetchAction(
    private val api: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean
) {

    // The collector is part of the flow builder's signature; nothing is emitted here.
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        try {
            // A null header map is sent as an empty map.
            api.request(
                method = "GET",
                url = endpoint,
                headers = additionalHeaders ?: emptyMap(),
                useCache = cache
            )
        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
