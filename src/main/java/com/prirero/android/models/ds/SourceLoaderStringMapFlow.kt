/*
 * Adapts a flow of nullable response records into a flow of their raw JSON strings by collecting
 * through SourceLoaderStringMapCollector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord

internal class SourceLoaderStringMapFlow(private val flow: Flow<ResponseRecord?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SourceLoaderStringMapCollector(collector))
    }
}
