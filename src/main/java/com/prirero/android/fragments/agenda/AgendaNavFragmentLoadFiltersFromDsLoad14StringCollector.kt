/*
 * Casts each upstream value to a nullable ResponseRecord and emits its rawJson. A null record or a
 * null body is skipped without emitting anything.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord as ApiResponse

class AgendaNavFragmentLoadFiltersFromDsLoad14StringCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of any other non-null type makes this cast throw.
        val response = value as ApiResponse?
        val body = response?.rawJson
        if (body != null) {
            downstream.emit(body)
        }
    }
}
