/*
 * Sends a GET for the given path and parameters. Any exception is reported through Logger and not
 * rethrown, and the response is discarded.
 */
package com.prirero.android.bottombar

import o.Logger
import o.PrireRoRepository

class GetSourceRequest(
    private val client: PrireRoRepository,
    private val path: String,
    private val params: Map<*, *>,
    private val flag: Boolean
) {

    suspend fun execute() {
        try {
            // The headers are left empty
            client.request(
                "GET",
                path,
                params = params as Map<String, Any?>,
                headers = emptyMap(),
                useCache = flag
            )
        } catch (e: Exception) {
            // The error is reported and swallowed, so callers cannot tell failure from success.
            Logger.report(e)
        }
    }
}
