/*
 * Performs a GET on the repository and casts the response to a nullable String. It then parses
 * that string into CalendarInfo with the supplied type reference and emits the result to the
 * collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository

class AgendaTypedGetRequest(
    private val apiClient: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<CalendarInfo?>
) : suspend (FlowCollector<CalendarInfo?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CalendarInfo?>) {
        // Unlike AgendaGetRequest, nothing is caught here. A request error, a non-null non-String
        // response (ClassCastException) or malformed JSON propagates to the caller.
        val response = apiClient.request(
            "GET",
            endpoint,
            headers = additionalHeaders,
            useCache = cache
        ) as String?

        val calendarInfo : CalendarInfo? = response?.let { PrireRoRepository.objectMapper.readValue(it, typeRef) }
        // A null response emits null, because parsing is skipped for null input.
        collector.emit(calendarInfo)
    }
}
