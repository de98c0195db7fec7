/*
 * Sends a POST through the repository and discards its result. Any Exception is passed to
 * Logger.report rather than thrown, so callers never see the failure.
 */
package com.prirero.android.fragments.agenda

import o.PrireRoRepository
import o.Logger

suspend fun agendaNavFragmentLoadFiltersFromDsLoad11(
    apiService: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: MutableMap<String, Any>,
    additionalHeaders: MutableMap<String, Any>,
    cache: Boolean
)  {
    try {
        // Each header value is converted with toString, so an Int 3 is sent as "3".
        apiService.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders.mapValues { it.value.toString() }, useCache = cache)
    } catch (e: Exception) {
        Logger.report(e)
    }
}
