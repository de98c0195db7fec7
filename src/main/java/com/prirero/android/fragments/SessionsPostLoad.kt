package com.prirero.android.fragments

import o.Logger
import o.PrireRoRepository

internal class SessionsPostLoad(
    private val repository: PrireRoRepository,
    private val url: String,
    private val params: Map<String, Any>,
    private val headers: Map<String, Any>,
    private val flag: Boolean
) {

    /**
     * Runs a POST through the repository. Exceptions go to Logger
     * and do not reach the caller.
     */
    suspend fun run() {
        try {
            repository.request("POST", url, params, headers.mapValues { it.value.toString() }, !flag)
        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
