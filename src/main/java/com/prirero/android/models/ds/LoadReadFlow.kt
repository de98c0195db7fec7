package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.Collector
import o.Flow

/**
 * Decodes upstream strings with LoadReadCollector only while collect is running.
 */
class LoadReadFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<*>
): Flow<Any?> {

    override suspend fun collect(collector: Collector<Any?>) {
        upstream.collect(LoadReadCollector(collector, typeRef))
    }
}
