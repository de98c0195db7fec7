package com.prirero.android.fragments.agenda

import o.InjectableValues
import o._narrow
import o.treeAsTokens

// Emits the text of each non-null upstream item that has one.
internal class LoadFiltersFromDsInlined8(
    private val upstream: InjectableValues<treeAsTokens?>
) : InjectableValues<String> {
    /**
     * Only wraps the collector; upstream runs anew within each collect call.
     */
    override suspend fun collect(collector: _narrow<String>) {
        upstream.collect(LoadFiltersFromDsInlined8Collector(collector))
    }
}
