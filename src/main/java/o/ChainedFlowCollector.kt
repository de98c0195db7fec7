/*
 * Runs a suspend transform against a SafeCollector wrapped around the downstream and the caller's
 * coroutine context. Then, if that downstream is itself a ChainedFlowCollector, it runs that
 * link's chain, so nested links execute one after another. Suppressing visibility errors permits
 * using the library-internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class ChainedFlowCollector<T>(
    private val transform: suspend (FlowCollector<T>) -> Unit,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(value)
    }

    // Runs the transform against a safe wrapper of the downstream, then continues with a chained downstream.
    suspend fun collectChain() {
        val safeCollector = SafeCollector(downstream, coroutineContext)
        try {
            transform(safeCollector)
        } finally {
            // Inside finally, so the wrapper is released even when the transform throws or is
            // cancelled.
            safeCollector.releaseIntercepted()
        }

        if (downstream is ChainedFlowCollector<*>) {
            downstream.collectChain()
        }
    }
}
