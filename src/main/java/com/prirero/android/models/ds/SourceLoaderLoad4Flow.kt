/*
 * Pipes every upstream value through SourceLoaderLoad4Collector, so the downstream collector gets
 * objects parsed into typeRef instead of raw strings.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SourceLoaderLoad4Flow(
  private val upstream: Flow<Any?>,
  private val typeRef: TypeReference<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SourceLoaderLoad4Collector(collector, typeRef))
    }
}
