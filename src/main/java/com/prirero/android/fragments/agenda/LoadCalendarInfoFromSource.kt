/*
 * Converts the loader's already-loaded source object into CalendarInfo and emits it once, with no
 * request or string parsing.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CalendarInfo>.loadCalendarInfoFromSource(
    loader: SourceLoader,
    typeRef: TypeReference<CalendarInfo>
) {
    // convertValue maps an object, not JSON text.
    ObjectMapperFactory.getMapper().convertValue<CalendarInfo>(loader.dataSource.source, typeRef)
        .also { emit(it) }
}
