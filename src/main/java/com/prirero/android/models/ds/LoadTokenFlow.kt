/*
 * Exposes the rawJson strings of an upstream record flow, collecting through a new
 * LoadTokenCollector on each collect call.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.Flow

import o.ResponseRecord

class LoadTokenFlow(
    private val upstream: Flow<ResponseRecord?>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LoadTokenCollector(collector))
    }
}
