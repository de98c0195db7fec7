/*
 * Presents an untyped flow as a String flow, collecting upstream through
 * SourceLoaderLoad8Stage2Emitter around the downstream collector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SourceLoaderLoad14Flow(private val upstream: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SourceLoaderLoad8Stage2Emitter(collector))
    }
}
