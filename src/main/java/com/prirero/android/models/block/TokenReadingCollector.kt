/*
 * Pulls the raw JSON text out of each response record and emits it to a downstream string
 * collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import o.ResponseRecord

class TokenReadingCollector(
    private val downstream: FlowCollector<in String>
) : FlowCollector<ResponseRecord?> {
    override suspend fun emit(parser: ResponseRecord?) {
        // Null sources and null reads are skipped
        parser?.rawJson?.let { downstream.emit(it) }
    }
}
