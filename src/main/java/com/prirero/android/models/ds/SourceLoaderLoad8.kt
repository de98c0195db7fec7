/*
 * Reads stored response frames for the endpoint under the active event's appEIDPID, extracts each
 * record's raw JSON, decodes it and emits only the first decoded value to the collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import o.PrireRoRepository

/**
 * Reloads the endpoint and emits its first decoded value to the collector.
 */
class SourceLoaderLoad8(
    private val repository: PrireRoRepository,
    private val endpoint: String
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        val appEidPid = if (repository.hasActiveEvent) {
            repository.activeEvent.appEIDPID
        } else {
            ""
        }

        val typeRef = object : TypeReference<Any?>() {}
        val frames = repository.database.prireRoDao().getResponse(endpoint, 0, appEidPid)
        val decoded = SourceLoaderLoad8Stage3(SourceLoaderLoad8Stage2(frames), typeRef)
            .flowOn(repository.dispatcher)

        // first() cancels the upstream after one value and throws NoSuchElementException when no
        // record yields text.
        collector.emit(decoded.first())
    }
}
