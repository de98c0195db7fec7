/*
 * Turns a flow of possibly null response records into a flow of their raw JSON strings, collected
 * lazily.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord

class LazyBlockLoad8Flow (
    private val upstream: Flow<ResponseRecord?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LazyBlockLoad8Collector(collector))
    }

}
