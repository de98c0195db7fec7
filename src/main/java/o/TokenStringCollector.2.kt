package o

import kotlinx.coroutines.flow.FlowCollector

internal class TokenStringCollector @PublishedApi internal constructor(private val downstream: FlowCollector<String?>) : FlowCollector<treeAsTokens?> {
    /**
     * Null tokens and tokens whose write is null emit nothing downstream.
     */
    override suspend fun emit(value: treeAsTokens?) {
        (value?.write)?.also { str ->
            downstream.emit(str)
        }
    }
}
