/*
 * Acts as a flow error handler that falls back to stored data. It reads the stored response for
 * the endpoint and active event from the local database, then unwraps its raw JSON. It parses that
 * JSON into CalendarInfo and emits the first result.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import o.PrireRoRepository

class AgendaLoadErrorHandler(
    private val apiClient: PrireRoRepository,
    private val endpoint: String
) : suspend (FlowCollector<CalendarInfo?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CalendarInfo?>, error: Throwable) {
        // Without an active event the query runs with an empty event id
        val activeEvent = apiClient.activeEventOrNull
        val activeEventId = if (activeEvent != null) activeEvent.appEIDPID else ""
        // The anonymous subclass keeps the generic CalendarInfo? type available to Jackson at
        // runtime.
        val typeRefCalendarInfo: TypeReference<CalendarInfo?> = object : TypeReference<CalendarInfo?>() {}
        // Records pass through AgendaTokenBodyFlow, which drops nulls and missing bodies, then
        // AgendaTypedValueFlow, which parses them; flowOn moves this upstream work onto the
        // repository dispatcher.
        val flow = AgendaTypedValueFlow(
            AgendaTokenBodyFlow(
                apiClient.database.prireRoDao()
                    .getResponse(endpoint, 0, activeEventId)
            ),
            typeRefCalendarInfo
        ).flowOn(apiClient.dispatcher)
        // first() takes one parsed value and cancels the upstream; it throws
        // NoSuchElementException if the upstream completes without emitting.
        collector.emit(flow.first())
    }
}
