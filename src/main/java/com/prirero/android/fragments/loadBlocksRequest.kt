/*
 * Sends a GET to the loader path with optional parameters and the caching flag; any exception is
 * reported to the logger, not rethrown.
 */
package com.prirero.android.fragments

import o.Logger
import o.PrireRoRepository as HttpClient

suspend fun HttpClient.loadBlocksRequest(loader: String, dsParams: Map<String, String>?, cached: Boolean) {
    try {
        request("GET", loader, params = dsParams, headers = emptyMap(), useCache = cached)
    } catch (e: Exception) {
        Logger.report(e)
    }
}
