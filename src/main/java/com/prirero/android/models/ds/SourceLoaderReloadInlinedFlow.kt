/*
 * Turns a flow of JSON strings into decoded values, using ReadValueCollector as the bridge.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> Flow<String>.readValues(typeRef: TypeReference<T>): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collection re-collects the upstream.
        this@readValues.collect(ReadValueCollector(collector, typeRef))
    }
}
