package o

import kotlinx.coroutines.flow.FlowCollector

class TokenTextCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {

    /**
     * Values that are not TreeTokens fail the cast; a null value or null text emits nothing.
     */
    override suspend fun emit(value: Any?) {
        // Forward the token text, skipping missing entries
        (value as TreeTokens?)?.text
            ?.let { collector.emit(it) }
    }
}
