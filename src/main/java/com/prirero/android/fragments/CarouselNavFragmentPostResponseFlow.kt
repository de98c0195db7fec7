/*
 * Wraps a flow of cached POST response strings so that collectors receive parsed slide lists.
 * Collection is cold: each collect call runs upstream anew through a fresh POST emitter, keeping
 * the emission order.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import com.fasterxml.jackson.core.type.TypeReference

class CarouselNavFragmentPostResponseFlow(
    private val upstream: Flow<String>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        upstream.collect(
            CarouselNavFragmentPostResponseEmitter(
                collector,
                typeReference
            )
        )
    }
}
