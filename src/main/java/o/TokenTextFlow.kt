/*
 * Adapts a flow of TreeTokens into their text, wrapping the downstream collector in a
 * TokenTextCollector on each collect call.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Convert [Flow] with [TreeTokens] into String
 */
class TokenTextFlow(
    private val source: Flow<Any?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Null entries and tokens whose text is null are dropped, so downstream may receive fewer
        // items than the source emits.
        source.collect(TokenTextCollector(collector))
    }
}
