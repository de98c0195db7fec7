package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(private val source: Flow<Any?>) : Flow<String> {
    /**
     * Collect only string tokens.
     *
     * @param collector [FlowCollector] for emitted strings.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each source item is reduced to its text; items without text are skipped.
        source.collect(TokenStringCollector(collector))
    }
}
