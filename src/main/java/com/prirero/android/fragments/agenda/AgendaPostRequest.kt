/*
 * Wraps a POST to the configured endpoint, with an optional body and optional headers, as a
 * suspend function over a CalendarInfo collector.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository
import o.Logger

class AgendaPostRequest(
    private val apiClient: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>?,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean
) : suspend (FlowCollector<CalendarInfo?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CalendarInfo?>) {
        try {
            apiClient.request(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders.orEmpty(),
                cache
            )
        } catch (e: Exception) {
            // Exceptions are reported and swallowed, so invoke returns normally.
            Logger.report(e)
        }
    }
}
