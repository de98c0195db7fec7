package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o._narrow
import o.instance

class CarouselNavFragmentPostResponseEmitter(
    private val collector: _narrow<List<Map<String, Any>>>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : _narrow<String> {
    /**
     * Each raw response string is parsed into slides; a parse failure propagates out of emit.
     */
    override suspend fun emit(value: String) {
        collector.emit(instance.read().readValue(value, typeReference))
    }
}
