/*
 * Turns the loader's inline dataSource.source object into a list of session maps with Jackson's
 * convertValue, without parsing any text. It emits that single list to the collector, and a
 * conversion failure throws out of emitTo.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

internal class SessionsSourceFetch(
    private val loader: SourceLoader,
    private val reference: TypeReference<List<Map<String, Any?>>>
) {
    suspend fun emitTo(collector: FlowCollector<List<Map<String, Any?>>>) {
        ObjectMapperFactory.getMapper().convertValue(
            loader.dataSource.source,
            reference
        ).let {
            value ->
            collector.emit(value)
        }
    }
}
