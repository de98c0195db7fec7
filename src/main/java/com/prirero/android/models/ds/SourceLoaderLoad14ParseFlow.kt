/*
 * Wraps an upstream flow so each JSON string is decoded by SourceLoaderLoad14ParseCollector on its
 * way to the downstream collector, once per collection.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderLoad14ParseFlow(
  private val upstream: Flow<Any?>,
  private val typeRef: TypeReference<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SourceLoaderLoad14ParseCollector(collector, typeRef))
    }
}
