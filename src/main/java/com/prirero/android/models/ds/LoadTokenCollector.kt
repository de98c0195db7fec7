package com.prirero.android.models.ds

import o.Collector
import o.TokenWrapper

class LoadTokenCollector(
    private val downstream: Collector<String>
): Collector<TokenWrapper?> {

    override suspend fun emit(value: TokenWrapper?) {
        // Missing values are skipped rather than forwarded.
        val text = value?.asString()
        // Downstream therefore only ever receives non-null text.
        if (text != null) {
            downstream.emit(text)
        }
    }
}
