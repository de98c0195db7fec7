/*
 * Issues one POST through the given client with the stored path, params, headers and streaming
 * flag, and ignores the result.
 */
package com.prirero.android.fragments

import o.PrireRoRepository
import o.Logger

class BlocksListNavFragmentLoadBlocksRequest constructor(private val client: PrireRoRepository, private val path: String, private val params: Map<*, *>, private val headers: Map<*, *>, private val streaming: Boolean) {

    // Failures are reported rather than rethrown.
    suspend fun run() {
        try {
            // These casts are unchecked for the map's key and value types, so mismatched entries
            // surface only inside the client.
            client.request("POST", path, params as Map<String, Any?>, headers as Map<String, String>, streaming)
        } catch (err: Exception) {
            Logger.report(err)
        }
    }
}
