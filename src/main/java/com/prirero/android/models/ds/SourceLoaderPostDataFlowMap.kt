/*
 * Lazily turns a flow of JSON strings into a flow of T. Each upstream string is parsed by
 * SourceLoaderPostDataFlowMapCollector as it arrives.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SourceLoaderPostDataFlowMap<T>(private val flow: Flow<String>, private val typeRef: TypeReference<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(SourceLoaderPostDataFlowMapCollector(collector, typeRef))
    }
}
