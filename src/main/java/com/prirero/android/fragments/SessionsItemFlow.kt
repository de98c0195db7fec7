/*
 * Wraps a flow of raw cached values so that collecting it sends each value through
 * SessionsItemCollector, which emits parsed session lists. The POST branch uses it.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference

internal class SessionsItemFlow(
    private val source: Flow<*>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        val sessionsItemCollector = SessionsItemCollector(collector, reference)
        source.collect(sessionsItemCollector)
    }
}
