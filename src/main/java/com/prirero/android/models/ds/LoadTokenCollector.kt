package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector

import o.TokenWrapper

class LoadTokenCollector(
    private val downstream: FlowCollector<String>
): FlowCollector<TokenWrapper?> {

    override suspend fun emit(value: TokenWrapper?) {
        // Missing values are skipped rather than forwarded.
        val text = value?.asString()
        // Downstream therefore only ever receives non-null text.
        if (text != null) {
            downstream.emit(text)
        }
    }
}
