package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import o.ResponseRecord

// Emits the text of each non-null upstream item that has one.
internal class LoadFiltersFromDsInlined8(
    private val upstream: Flow<ResponseRecord?>
) : Flow<String> {
    /**
     * Only wraps the collector; upstream runs anew within each collect call.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LoadFiltersFromDsInlined8Collector(collector))
    }
}
