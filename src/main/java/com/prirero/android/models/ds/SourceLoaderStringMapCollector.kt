/*
 * Forwards each record's raw JSON downstream. A null record or a null rawJson is dropped without
 * emitting.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord

internal class SourceLoaderStringMapCollector(private val collector: FlowCollector<String>) : FlowCollector<ResponseRecord?> {
    override suspend fun emit(value: ResponseRecord?) {
        value?.rawJson?.let {
            collector.emit(it)
        }
    }
}
