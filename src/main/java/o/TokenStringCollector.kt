package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops nulls and tokens with null text; other value types make the cast throw.
 */
class TokenStringCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    /**
     * Collect [TokenHolder]'s with non null text field.
     *
     * @param value potential [TokenHolder].
     */
    override suspend fun emit(value: Any?) {
        (value as ResponseRecord?)?.rawJson?.also { collector.emit(it) }
    }
}
