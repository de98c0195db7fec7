/*
 * Posts parameters and data to the loader path; any exception is reported to the logger, not
 * rethrown.
 */
package com.prirero.android.fragments

import o.Logger
import o.HttpClient

suspend fun HttpClient.loadMorePost(loader: String, dsParams: Map<String, String>?, dsData: Map<String, String?>?, cached: Boolean) {
    try {
        request("POST", loader, dsParams, dsData, cached = cached)
    } catch (e: Exception) {
        Logger.report(e)
    }
}
