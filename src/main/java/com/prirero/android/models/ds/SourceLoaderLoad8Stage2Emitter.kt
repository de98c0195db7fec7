package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.TreeTokens

/**
 * Forwards the text of each upstream token value, skipping null values and null texts.
 */
internal class SourceLoaderLoad8Stage2Emitter(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value yields null text and is skipped; a non-null value that is not a TreeTokens
        // throws ClassCastException.
        val text = (value as TreeTokens?)?.read()
        if (text != null) {
            collector.emit(text)
        }
    }
}
