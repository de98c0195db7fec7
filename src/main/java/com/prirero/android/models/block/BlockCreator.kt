package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import o.PrireRoRepository

// Fetches the lazy block data from the endpoint and emits the first parsed result.
private suspend fun FlowCollector<Any?>.emitLazyBlockData(endpoint: String, client: PrireRoRepository) {
    // Without the condition the event id sent is an empty string.
    val appEventId =
        if (client.AudioAttributesImplApi26Parcelizer()) client.IconCompatParcelizer().getAppEIDPID() else ""
    val typeRef = object : TypeReference<Map<String, Any?>>() {}
    // Emits only the first non-null response, parsed as a map. If the flow completes with no
    // non-null value, first() throws NoSuchElementException.
    emit(
        client
            .write()
            .AudioAttributesImplBaseParcelizer()
            .AudioAttributesCompatParcelizer(endpoint, 0, appEventId)
            .wrapAsFlow()
            .filterNotNull()
            .map {
                PrireRoRepository.objectMapper
                    .readValue(it, typeRef)
            }
            .flowOn(client.RemoteActionCompatParcelizer())
            .first()
    )
}
