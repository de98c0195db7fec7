package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector

import o.treeAsTokens

internal class LoadFiltersFromDsInlined8Collector(
    private val downstream: FlowCollector<String>
) : FlowCollector<treeAsTokens?> {
    override suspend fun emit(value: treeAsTokens?) {
        // Dropped items emit nothing, so downstream may receive no value.
        value?.write?.let {
            downstream.emit(it)
        }
    }
}
