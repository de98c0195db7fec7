package com.prirero.android.fragments

import o.Logger
import o.HttpClient

suspend fun HttpClient.loadMoreRequest(loader: String, dsParams: Map<String, String>?, cached: Boolean) {
    // Exceptions are reported and swallowed, and the request result is not returned.
    try {
        request("GET", loader, params = dsParams, cached = cached)
    } catch (e: Exception) {
        Logger.report(e)
    }
}
