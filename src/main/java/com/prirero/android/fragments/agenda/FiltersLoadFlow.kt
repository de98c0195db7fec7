/*
 * Wraps a flow of JSON strings so that collecting it yields parsed filter lists. Each emission is
 * parsed inside FiltersLoadCollector while the source is being collected.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FiltersLoadFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {

    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        source.collect(FiltersLoadCollector(collector, typeRef))
    }
}
