/*
 * Forwards the raw JSON of each record downstream, skipping null records and records without raw
 * JSON.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector

import o.ResponseRecord

internal class LoadFiltersFromDsInlined8Collector(
    private val downstream: FlowCollector<String>
) : FlowCollector<ResponseRecord?> {
    override suspend fun emit(value: ResponseRecord?) {
        // Skipped items emit nothing, so downstream may see fewer items than upstream.
        value?.rawJson?.let {
            downstream.emit(it)
        }
    }
}
