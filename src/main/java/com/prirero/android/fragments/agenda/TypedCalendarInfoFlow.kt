/*
 * Wraps a flow of JSON strings as a CalendarInfo flow; each collect restarts the upstream and
 * parses every string in order.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import com.prirero.android.utils.ObjectMapperFactory

class TypedCalendarInfoFlow(
    private val values: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        values
            .collect {
                // A string that fails to parse throws here, ending collection of both flows.
                val typed = ObjectMapperFactory.getMapper().readValue<CalendarInfo>(it, typeRef)
                collector.emit(typed)
            }
    }

}
