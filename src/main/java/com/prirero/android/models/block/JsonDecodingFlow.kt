/*
 * Decodes each JSON string from a source flow into the type given by typeRef, using one shared
 * object mapper.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.Flow

import com.fasterxml.jackson.core.type.TypeReference

class JsonDecodingFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<*>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(JsonDecodingFlowCollector(collector, typeRef))
    }
}
