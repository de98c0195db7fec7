/*
 * Reads the stored response row for this endpoint and the active event, parses its raw JSON as a
 * String on the client's dispatcher, and emits the first result. Rows that are null or lack
 * rawJson are skipped.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import o.PrireRoRepository

internal class SourceLoaderGetDataFlowCatch(private val client: PrireRoRepository, private val endpoint: String) {
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        // With no active event, the lookup uses an empty event id.
        val eid = if (client.hasActiveEvent) client.activeEvent.appEIDPID else ""
        val typeRef = object : TypeReference<String>() {}
        val flow = client.database.prireRoDao().getResponse(endpoint, 0, eid).mapNotNull {
            it?.rawJson
        }.map {
            o.PrireRoRepository.objectMapper.readValue(it, typeRef)
        }.flowOn(client.dispatcher)

        // first() suspends until a non-null record arrives, then cancels the database flow. It
        // throws if that flow completes empty.
        val record = flow.first()
        collector.emit(record)
    }
}
