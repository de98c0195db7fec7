/*
 * Flow collector that accepts every emitted value and drops it.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
