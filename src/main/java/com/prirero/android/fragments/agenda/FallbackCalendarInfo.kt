package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.prirero.android.utils.ObjectMapperFactory
import o.PrireRoRepository

// Falls back to the cached response for the request; the failure itself is not inspected.
internal suspend fun FlowCollector<CalendarInfo>.fallbackCalendarInfo(
    fragment: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    e: Throwable
) {
    // The cache key is the body's hashCode, so equal bodies share one cached response.
    val identifier = bodyWithRequiredParams.hashCode()

    // activeEvent is lateinit; without an active event the cache is keyed by an empty id
    val eventId = try {
        fragment.activeEvent.appEIDPID
    } catch (notInitialized: UninitializedPropertyAccessException) {
        ""
    }

    val typeRef = object : TypeReference<CalendarInfo>() {}

    fragment.database.prireRoDao()
        .getResponse(endpoint, identifier, eventId)
        .distinctUntilChanged()
        .mapNotNull { it?.rawJson }
        .map {
            ObjectMapperFactory.getMapper().readValue<CalendarInfo>(it, typeRef)
        }
        .flowOn(fragment.dispatcher)
        .first().also {
            emit(it)
        }
}
