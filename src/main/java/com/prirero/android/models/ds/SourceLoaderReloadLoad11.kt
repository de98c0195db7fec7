package com.prirero.android.models.ds

import o.PrireRoRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

// Sends the request only for its side effects; nothing is emitted and failures are logged.
fun PrireRoRepository.postIgnoringResult(
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any?>,
    additionalHeaders: Map<String, String>,
    cache: Boolean
): Flow<Any?> = flow {
    // Catching here stops a failed request from failing the flow, so collectors only see
    // completion.
    try {
        request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    } catch (e: Exception) {
        Timber.e(e)
    }
}
