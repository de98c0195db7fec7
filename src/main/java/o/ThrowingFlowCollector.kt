/*
 * Flow collector that rethrows its stored exception on every emit.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ThrowingFlowCollector(val exception: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw exception
    }
}
