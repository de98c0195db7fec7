package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TokenStringFlow @PublishedApi internal constructor(private val upstream: Flow<treeAsTokens?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Every collect reruns upstream; null text is filtered in the collector.
        upstream.collect(TokenStringCollector(collector))
    }
}
