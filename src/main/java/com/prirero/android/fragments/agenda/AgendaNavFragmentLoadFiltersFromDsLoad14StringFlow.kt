/*
 * Turns an untyped flow of response records into a flow of raw JSON strings by collecting it
 * through the Load14 string collector, which drops null bodies.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadFiltersFromDsLoad14StringFlow(
    private val upstream: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(AgendaNavFragmentLoadFiltersFromDsLoad14StringCollector(collector))
    }
}
