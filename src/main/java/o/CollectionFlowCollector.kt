/*
 * Collects a flow into a collection by adding each emitted value.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class CollectionFlowCollector<T>(private val collection: MutableCollection<in T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collection.add(value)
    }
}
