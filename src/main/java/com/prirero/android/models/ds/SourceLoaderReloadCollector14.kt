package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the bodies of cached responses that exist.
class CachedBodyCollector(private val downstream: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val body = value?.body
        // Null responses and responses without a body are dropped, not emitted.
        if (body != null) {
            downstream.emit(body)
        }
    }
}
