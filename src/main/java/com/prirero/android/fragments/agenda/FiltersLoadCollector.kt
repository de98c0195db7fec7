/*
 * Turns a flow of JSON strings into filter lists. It parses each received string with the shared
 * Jackson mapper into the given list type and passes the result downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

internal class FiltersLoadCollector(
    private val flowCollector: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val filters = ObjectMapperFactory.getMapper().readValue(value, typeRef)
        flowCollector.emit(filters)
    }
}
