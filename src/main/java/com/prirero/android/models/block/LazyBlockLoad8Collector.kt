/*
 * Passes each record's raw JSON downstream, skipping null records and records whose raw JSON is
 * null.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord

class LazyBlockLoad8Collector (
    private val downstream: FlowCollector<String>
) : FlowCollector<ResponseRecord?> {

    override suspend fun emit(value: ResponseRecord?) {
        value?.rawJson?.let { downstream.emit(it) }
    }
}
