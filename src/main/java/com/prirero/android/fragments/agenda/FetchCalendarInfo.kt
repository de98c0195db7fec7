/*
 * Posts the body to the endpoint through the repository, parses the JSON reply into CalendarInfo
 * and emits that single value.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory
import o.PrireRoRepository

internal suspend fun FlowCollector<CalendarInfo>.fetchCalendarInfo(
    fragment: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<CalendarInfo>
) {
    // The !! turns a null response into a NullPointerException that leaves this function before
    // anything is emitted.
    val data: String = fragment.request(
        method = "POST",
        url = endpoint,
        params = bodyWithRequiredParams as Map<String, Any?>,
        headers = additionalHeaders as Map<String, String>,
        useCache = cache
    )!!

    ObjectMapperFactory.getMapper().readValue<CalendarInfo>(data, typeRef).also { emit(it) }
}
