/*
 * Sends a GET to the endpoint with the given headers and cache flag and discards the response.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository
import o.Logger

@Suppress("UNCHECKED_CAST")
class SourceLoaderLoad5(
  private val apiClient: PrireRoRepository,
  private val endpoint: String,
  private val additionalHeaders: Map<*, *>,
  private val cache: Boolean
) {
    // Sends the request without emitting anything; failures are only logged.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        try {
            // The unchecked cast does not inspect entries.
            apiClient.request("GET", endpoint, headers = additionalHeaders as Map<String, String>, useCache = cache)
        } catch (e: Exception) {
            // Cancellation is also an Exception, so it is reported and swallowed here too.
            Logger.report(e)
        }
    }
}
