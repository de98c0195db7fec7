/*
 * Turns upstream records into a string flow by forwarding each record's non-null raw JSON through
 * an emitter.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SourceLoaderLoad8Stage2(
    private val upstream: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SourceLoaderLoad8Stage2Emitter(collector))
    }
}
