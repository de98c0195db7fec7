package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one CalendarInfo per call. A failed request or conversion throws to the collector
 * and nothing is emitted.
 */
internal suspend fun FlowCollector<CalendarInfo>.fetchCalendarInfo(
    fragment: AgendaNavFragment,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<CalendarInfo>
) {
    val data: String = fragment.request(
        method = "POST",
        path = endpoint,
        filter = bodyWithRequiredParams,
        additionalHeaders = additionalHeaders,
        cache = cache
    )

    AgendaNavFragment.objectMapper().convertValue<CalendarInfo>(data, typeRef).also { emit(it) }
}
