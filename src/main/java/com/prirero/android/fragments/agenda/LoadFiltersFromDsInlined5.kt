package com.prirero.android.fragments.agenda

import o.Logger
import o.PrireRoRepository

// Issues the request without emitting its response; failures are only reported.
internal suspend inline fun PrireRoRepository.loadFiltersInlined5(
    path: String, additionalHeaders: Map<String, String>, cache: Boolean
) {
    try {
        request("GET", path, null, additionalHeaders, cache)
    } catch (ioException: Exception) {
        // Any Exception is reported, not only I/O ones, and the call then returns normally without
        // emitting.
        Logger.report(ioException)
    }
}
