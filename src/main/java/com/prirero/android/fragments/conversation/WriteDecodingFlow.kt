/*
 * Collecting wraps the downstream collector in WriteDecodingCollector, so each upstream JSON
 * string arrives decoded as T; nothing runs before collect.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WriteDecodingFlow<T>(
    private val upstream: Flow<Any?>,
    private val reference: TypeReference<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(WriteDecodingCollector(collector, reference))
    }
}
