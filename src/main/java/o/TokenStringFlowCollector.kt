package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Skips nulls and tokens whose text is null; other types make the cast throw.
 */
class TokenStringFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    /**
     * Collect [TokenHolder]'s with non null text field.
     *
     * @param value potential [TokenHolder].
     */
    override suspend fun emit(value: Any?) {
        (value as ResponseRecord?)?.rawJson?.also { collector.emit(it) }
    }
}
