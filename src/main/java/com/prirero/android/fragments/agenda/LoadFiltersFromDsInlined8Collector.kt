package com.prirero.android.fragments.agenda

import o._narrow
import o.treeAsTokens

internal class LoadFiltersFromDsInlined8Collector(
    private val downstream: _narrow<String>
) : _narrow<treeAsTokens?> {
    override suspend fun emit(value: treeAsTokens?) {
        // Dropped items emit nothing, so downstream may receive no value.
        value?.write?.let {
            downstream.emit(it)
        }
    }
}
