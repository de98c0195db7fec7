/*
 * Decodes every JSON string it receives into a nullable CalendarInfo using the shared Jackson
 * mapper and the given type reference, then emits that value downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository

class AgendaTypedValueCollector(
    private val downstream: FlowCollector<CalendarInfo?>,
    private val typeRef: TypeReference<CalendarInfo?>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse errors escape emit and end the upstream collection; JSON null input passes on as
        // null.
        val calendarInfo : CalendarInfo? = PrireRoRepository.objectMapper.readValue(value, typeRef)
        downstream.emit(calendarInfo)
    }
}
