/*
 * Wraps a GET call on the repository as a suspend function over a CalendarInfo collector, so it
 * can serve as a flow body.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository
import o.Logger

class AgendaGetRequest(
    private val apiClient: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<CalendarInfo?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CalendarInfo?>) {
        try {
            apiClient.request("GET", endpoint, headers = additionalHeaders, useCache = cache)
        } catch (e: Exception) {
            // Any Exception is reported and swallowed, so invoke returns normally instead of
            // throwing.
            Logger.report(e)
        }
    }
}
