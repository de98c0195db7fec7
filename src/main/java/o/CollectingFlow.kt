/*
 * Emits the block's values through a SafeCollector wrapped around the collector, then collects
 * next into the same collector, so the block's values come first.
 */
package o

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class CollectingFlow<T>(
    private val block: suspend FlowCollector<T>.() -> Unit,
    private val next: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val impl = SafeCollector(collector, coroutineContext)
        try {
            impl.block()
        } finally {
            // This runs even if the block throws, and in that case the exception also skips next.
            impl.releaseIntercepted()
        }
        next.collect(collector)
    }
}
