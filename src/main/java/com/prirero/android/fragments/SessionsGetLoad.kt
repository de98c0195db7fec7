package com.prirero.android.fragments

import o.Logger
import o.PrireRoRepository

internal class SessionsGetLoad(
    private val repository: PrireRoRepository,
    private val url: String,
    private val headers: Map<String, Any>,
    private val flag: Boolean
) {

    /**
     * Runs a GET through the repository. Exceptions go to Logger and
     * do not reach the caller.
     */
    suspend fun run() {
        try {
            repository.request("GET", url, headers = headers.mapValues { it.value.toString() }, useCache = !flag)
        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
