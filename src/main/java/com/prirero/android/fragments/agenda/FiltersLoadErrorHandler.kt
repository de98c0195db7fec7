/*
 * Recovers from a failed filter load by reading the stored response for the endpoint from the
 * local database and emitting the first filter list parsed from it.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import o.TreeTokensFlow
import o.PrireRoRepository as Repository

internal class FiltersLoadErrorHandler(
    private val repository: Repository,
    private val endpoint: String
) {

    // Reloads the filters for the endpoint and emits the first parsed result.
    suspend operator fun invoke(collector: FlowCollector<List<FilterCategory>>, e: Throwable) {
        val event = repository.activeEventOrNull
        // With no active event, the lookup uses an empty event id.
        val eventId = if (event != null) event.appEIDPID else ""
        // The anonymous subclass keeps the generic list type for Jackson at runtime.
        val typeRef = object : TypeReference<List<FilterCategory>>() {}
        val request = repository.database.prireRoDao().getResponse(endpoint, 0, eventId)
        val filters = FiltersLoadFlow(TreeTokensFlow(request), typeRef)
            .flowOn(repository.dispatcher)
            .first()
        collector.emit(filters)
    }
}
