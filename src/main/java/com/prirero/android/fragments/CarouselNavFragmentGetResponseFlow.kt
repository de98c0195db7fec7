package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.InjectableValues
import o._narrow

/**
 * Turns a flow of raw JSON strings into slide lists, parsing lazily as each string is collected.
 */
class CarouselNavFragmentGetResponseFlow(
    private val upstream: InjectableValues<String>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : InjectableValues<List<Map<String, Any>>> {
    override suspend fun collect(collector: _narrow<List<Map<String, Any>>>) {
        upstream.collect(
            CarouselNavFragmentGetResponseEmitter(
                collector,
                typeReference
            )
        )
    }
}
