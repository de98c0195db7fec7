/*
 * Extracts the raw JSON text from each response record and forwards it, skipping null records and
 * records without a body.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord as JsonResponse

class AgendaTokenBodyCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<JsonResponse?> {
    override suspend fun emit(value: JsonResponse?) {
        value?.rawJson?.let {
            downstream.emit(it)
        }
    }
}
