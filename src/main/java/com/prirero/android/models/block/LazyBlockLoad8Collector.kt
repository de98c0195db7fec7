package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.JsonTokenHolder

class LazyBlockLoad8Collector (
    private val downstream: FlowCollector<String>
) : FlowCollector<JsonTokenHolder?> {

    override suspend fun emit(value: JsonTokenHolder?) {
        // Skips both a null holder and a null read() result.
        value?.read()?.let { downstream.emit(it) }
    }
}
