/*
 * Turns a flow of nullable response records into a flow of their raw JSON strings via
 * AgendaTokenBodyCollector; records that are null or lack a body emit nothing.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord as JsonResponse

class AgendaTokenBodyFlow(
    private val source: Flow<JsonResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(AgendaTokenBodyCollector(collector))
    }
}
