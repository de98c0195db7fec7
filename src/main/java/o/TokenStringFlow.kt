package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenStringFlow(private val source: Flow<Any?>) : Flow<String> {
    /**
     * Collect only string tokens.
     *
     * @param collector [FlowCollector] for emitted strings.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        // Forwards only token text downstream; items without text produce no emission.
        source.collect(TokenStringFlowCollector(collector))
    }
}
