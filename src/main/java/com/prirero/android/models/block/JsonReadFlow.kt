/*
 * Exposes a flow of JSON strings as a flow of objects, sending every string through
 * JsonReadFlowCollector to parse it against typeRef.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.Flow

import com.fasterxml.jackson.core.type.TypeReference

class JsonReadFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<*>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(JsonReadFlowCollector(collector, typeRef))
    }
}
