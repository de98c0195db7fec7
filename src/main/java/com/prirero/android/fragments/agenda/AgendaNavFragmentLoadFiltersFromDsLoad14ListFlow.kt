/*
 * Adapts an untyped flow into a flow of filter lists. Each collect call hands upstream a Load14
 * list collector, which parses every String value into List<FilterCategory>.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadFiltersFromDsLoad14ListFlow(
    private val upstream: Flow<Any?>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {
    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        upstream.collect(AgendaNavFragmentLoadFiltersFromDsLoad14ListCollector(collector, typeRef))
    }
}
