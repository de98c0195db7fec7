/*
 * Maps nullable ResponseRecord values to their rawJson text, emitting downstream only when both
 * the record and its rawJson are non-null.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import o.ResponseRecord

class LoadTokenCollector(
    private val downstream: FlowCollector<String>
): FlowCollector<ResponseRecord?> {

    override suspend fun emit(value: ResponseRecord?) {
        // Missing values are skipped rather than forwarded.
        val text = value?.rawJson
        if (text != null) {
            downstream.emit(text)
        }
    }
}
