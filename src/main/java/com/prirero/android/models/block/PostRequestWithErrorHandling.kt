package com.prirero.android.models.block

import o.Logger
import o.PrireRoRepository

class PostRequestWithErrorHandling(
    private val client: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<Any, Any>?,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean
) {

    /**
     * In case of error the error is passed to [Log] and not rethrown, in contrast to
     * [PostAndConvertCall].
     */
    suspend fun execute() {
        try {
            // The response value is discarded; the caller only learns nothing went wrong, or a
            // failure is logged.
            client.request(
                "POST",
                endpoint,
                bodyWithRequiredParams as Map<String, Any?>?,
                additionalHeaders.orEmpty(),
                cache
            )
        } catch (e: Exception) {
            // Only Exception subclasses are caught; other Throwables still propagate to the
            // caller.
            Logger.report(e)
        }
    }
}
