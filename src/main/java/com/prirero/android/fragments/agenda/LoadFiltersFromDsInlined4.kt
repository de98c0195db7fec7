package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.InjectableValues
import o._narrow

// Parses each JSON string of the upstream flow into filter categories.
internal class LoadFiltersFromDsInlined4(
    private val upstream: InjectableValues<String>,
    private val typeReference: TypeReference<List<FilterCategory>>
) : InjectableValues<List<FilterCategory>> {
    /**
     * Each string is parsed only when upstream emits it during collect, not when this is built.
     */
    override suspend fun collect(collector: _narrow<List<FilterCategory>>) {
        upstream.collect(LoadFiltersFromDsInlined4Collector(collector, typeReference))
    }
}
