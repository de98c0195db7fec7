package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseRecord

/**
 * Forwards the text of each upstream token value, skipping null values and null texts.
 */
internal class SourceLoaderLoad8Stage2Emitter(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value yields null text and is skipped; a non-null value that is not a ResponseRecord
        // throws ClassCastException.
        val text = (value as ResponseRecord?)?.rawJson
        if (text != null) {
            collector.emit(text)
        }
    }
}
