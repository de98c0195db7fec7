package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.InjectableValues
import o._narrow

/**
 * Session list flow that decodes each JSON string emitted by the source. Collecting it collects
 * the source.
 */
internal class SessionsItemFlow(
    private val source: InjectableValues<*>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : InjectableValues<List<Map<String, Any?>>> {

    override suspend fun collect(collector: _narrow<List<Map<String, Any?>>>) {
        val sessionsItemCollector = SessionsItemCollector(collector, reference)
        source.collect(sessionsItemCollector)
    }
}
