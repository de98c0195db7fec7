/*
 * Reads a stored response keyed by endpoint, body hash and event id, parses it as JSON and emits
 * the first parsed value.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import o.PrireRoRepository

class SourceLoaderLoad14(
  private val apiClient: PrireRoRepository,
  private val endpoint: String,
  private val body: Map<*, *>
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        // Maps with equal contents give equal hash codes, so they share a key.
        val bodyHash = body.hashCode()
        val eid = if (apiClient.hasActiveEvent) apiClient.activeEvent.appEIDPID else ""
        val typeRef = object : TypeReference<Any?>() {}
        // first() suspends until a non-null row arrives, and flowOn moves the query and parsing
        // onto the repository dispatcher.
        val result = apiClient.database.prireRoDao()
            .getResponse(endpoint, bodyHash, eid)
            .filterNotNull()
            .let { SourceLoaderLoad14ParseFlow(SourceLoaderLoad14Flow(it), typeRef) }
            .flowOn(apiClient.dispatcher)
            .first()
        collector.emit(result)
    }
}
