package com.prirero.android.fragments

import o.ErrorReporter
import o.HttpClient

suspend fun HttpClient.loadMoreRequest(loader: String, dsParams: Map<String, String>?, cached: Boolean) {
    // Exceptions are reported and swallowed, and the request result is not returned.
    try {
        request("GET", loader, params = dsParams, cached = cached)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
