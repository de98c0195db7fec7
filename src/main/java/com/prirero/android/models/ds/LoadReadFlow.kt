/*
 * Turns a String flow into a flow of decoded values: each collect call runs upstream once through
 * a new LoadReadCollector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.Flow

import com.fasterxml.jackson.core.type.TypeReference

class LoadReadFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<*>
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoadReadCollector(collector, typeRef))
    }
}
