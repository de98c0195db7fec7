/*
 * Sends a POST with the given headers and parameters. Failures are reported and swallowed, and the
 * response is ignored.
 */
package com.prirero.android.bottombar

import o.Logger
import o.PrireRoRepository

class PostSourceRequest(
    private val client: PrireRoRepository,
    private val path: String,
    private val headers: Map<*, *>,
    private val params: Map<*, *>,
    private val flag: Boolean
) {

    suspend fun execute() {
        try {
            // The arguments are positional in the order method, path, params, headers and cache
            // flag.
            client.request("POST", path, params as Map<String, Any?>, headers as Map<String, String>, flag)
        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
