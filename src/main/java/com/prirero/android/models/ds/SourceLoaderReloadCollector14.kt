package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord

// Forwards only the bodies of cached responses that exist.
class CachedBodyCollector(private val downstream: FlowCollector<String>) : FlowCollector<ResponseRecord?> {
    override suspend fun emit(value: ResponseRecord?) {
        val body = value?.rawJson
        // Null responses and responses without a body are dropped, not emitted.
        if (body != null) {
            downstream.emit(body)
        }
    }
}
