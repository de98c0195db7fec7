/*
 * Casts each upstream value to String, decodes it as JSON into typeRef with the repository's
 * shared mapper and emits the result, and parse errors propagate.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.PrireRoRepository

class SourceLoaderLoad4Collector(
  private val collector: FlowCollector<Any?>,
  private val typeRef: TypeReference<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(PrireRoRepository.objectMapper.readValue(value as String, typeRef))
    }
}
