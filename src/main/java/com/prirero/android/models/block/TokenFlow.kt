/*
 * Turns a flow of response records into a flow of their raw JSON strings, dropping records that
 * have none.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.Flow

import o.ResponseRecord

class TokenFlow(
    private val source: Flow<ResponseRecord>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TokenReadingCollector(collector))
    }
}
