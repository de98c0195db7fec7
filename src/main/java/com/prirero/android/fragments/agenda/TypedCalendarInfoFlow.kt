package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedCalendarInfoFlow(
    private val values: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo> {
    /**
     * Parses and emits each string from values in order. One parse failure ends collection with
     * that exception.
     */
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        values
            .collect {
                val typed = AgendaNavFragment.objectMapper().readValue<CalendarInfo>(it, typeRef)
                collector.emit(typed)
            }
    }

}
