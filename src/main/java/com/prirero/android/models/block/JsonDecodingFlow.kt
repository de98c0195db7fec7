package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.InjectableValues as Flow
import o._narrow as FlowCollector

class JsonDecodingFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<*>
) : Flow<Any> {
    /**
     * Each call to collect re-collects the source and decodes its strings afresh.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(JsonDecodingFlowCollector(collector, typeRef))
    }
}
