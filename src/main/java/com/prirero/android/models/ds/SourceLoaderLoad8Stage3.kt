package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each upstream string into an instance of the captured [TypeReference].
 *
 * Malformed JSON throws and propagates through the flow.
 */
internal class SourceLoaderLoad8Stage3(
    private val upstream: Flow<Any?>,
    private val typeRef: TypeReference<Any?>
) : Flow<Any?> {
    /**
     * Values keep upstream order; a decode failure ends the whole upstream collection, so later
     * strings are never read.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SourceLoaderLoad8Stage3Decoder(collector, typeRef))
    }
}
