/*
 * A cold flow that turns upstream JSON strings into filter categories; nothing is read until
 * collect is called, and each collection re-collects the upstream.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference

// Parses each JSON string of the upstream flow into filter categories.
internal class LoadFiltersFromDsInlined4(
    private val upstream: Flow<String>,
    private val typeReference: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {
    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        // The wrapper collector parses each string and forwards the list downstream.
        upstream.collect(LoadFiltersFromDsInlined4Collector(collector, typeReference))
    }
}
