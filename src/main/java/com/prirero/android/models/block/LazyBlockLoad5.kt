/*
 * Sends a GET request to the endpoint with the given headers and cache flag, and reports any
 * exception through Logger.report instead of rethrowing it.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository
import o.Logger

class LazyBlockLoad5 (
    private val api: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: MutableMap<String, Any>,
    private val cache: Boolean
) {

    // Only performs the request; nothing is emitted to the collector
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // Because failures are caught here, the caller's flow goes on without an error.
        try {
            api.request(
                "GET",
                endpoint,
                headers = additionalHeaders as Map<String, String>,
                useCache = cache
            )
        } catch (e: Exception) { Logger.report(e) }
    }

}
