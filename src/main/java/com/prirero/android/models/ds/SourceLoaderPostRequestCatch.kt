/*
 * Sends a POST to the endpoint and discards the reply, so the collector never receives a value.
 * Any Exception from the request is passed to Logger.report and swallowed, so the call still
 * returns normally.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository
import o.Logger

internal class SourceLoaderPostRequestCatch(private val client: PrireRoRepository, private val endpoint: String, private val bodyWithRequiredParams: MutableMap<String, Any?>, private val additionalHeaders: Map<String, Any?>, private val cache: Boolean) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        @Suppress("TooGenericExceptionCaught")
        return try {
            // Null header values are sent as the text "null".
            client.request("POST", url = endpoint, params = bodyWithRequiredParams, headers = additionalHeaders.mapValues { it.value.toString() }, useCache = cache)
            Unit
        } catch (ex: Exception) {
            Logger.report(ex)
            Unit
        }
    }
}
