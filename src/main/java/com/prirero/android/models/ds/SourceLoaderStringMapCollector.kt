package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.ApiResponse

internal class SourceLoaderStringMapCollector(private val collector: FlowCollector<String>) : FlowCollector<ApiResponse?> {
    override suspend fun emit(value: ApiResponse?) {
        // Null responses and null bodies are skipped, never emitted downstream.
        value?.read()?.let {
            collector.emit(it)
        }
    }
}
