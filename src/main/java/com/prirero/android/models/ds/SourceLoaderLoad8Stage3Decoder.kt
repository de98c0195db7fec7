package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository

/**
 * Decodes a single JSON string into an instance of the captured [TypeReference].
 *
 * For malformed JSON, `readValue` will throw, propagating the exception through the flow.
 */
internal class SourceLoaderLoad8Stage3Decoder(
    private val collector: FlowCollector<Any?>,
    private val typeRef: TypeReference<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-String value, including null, throws ClassCastException before any decoding.
        val frameString = value as String
        // Runs on the collecting dispatcher; SourceLoaderLoad8 moves this onto
        // repository.dispatcher() via flowOn.
        val decoded = PrireRoRepository.objectMapper.readValue(frameString, typeRef)
        collector.emit(decoded)
    }
}
