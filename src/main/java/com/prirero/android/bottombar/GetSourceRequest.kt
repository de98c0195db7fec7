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
            // The third argument is left to its default value
            client.RemoteActionCompatParcelizer(
                "GET",
                path,
                params = params,
                withToken = flag
            )
        } catch (e: Exception) {
            // Failure is not rethrown, so the caller cannot tell it apart from success.
            Logger.report(e)
        }
    }
}
