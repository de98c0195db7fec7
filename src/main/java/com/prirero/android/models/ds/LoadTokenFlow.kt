package com.prirero.android.models.ds

import o.Collector
import o.Flow
import o.TokenWrapper

/**
 * Turns a nullable token stream into plain strings, dropping null entries.
 */
class LoadTokenFlow(
    private val upstream: Flow<TokenWrapper?>
): Flow<String> {

    override suspend fun collect(collector: Collector<String>) {
        upstream.collect(LoadTokenCollector(collector))
    }
}
