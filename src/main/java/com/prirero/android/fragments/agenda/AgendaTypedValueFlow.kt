/*
 * Presents a flow of JSON strings as a flow of CalendarInfo. Each collect wraps the caller's
 * collector in an AgendaTypedValueCollector and collects the source through it.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaTypedValueFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo?>
) : Flow<CalendarInfo?> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo?>) {
        // AgendaLoadErrorHandler stacks this on AgendaTokenBodyFlow to parse stored response
        // bodies.
        source.collect(
            AgendaTypedValueCollector(
                collector,
                typeRef
            )
        )
    }
}
