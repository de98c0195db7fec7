/*
 * Wraps a flow so a suspending action runs on each value before it reaches the collector, by
 * collecting the source through an Emitter.
 */
package o

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow<T>(private val values: Flow<T>, private val function: suspend (T) -> Unit) :
    Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        values.collect(Emitter(collector, function))
    }

    // Runs the action on each value before passing it on downstream.
    private class Emitter<T>(private val collector: FlowCollector<T>, private val function: suspend (T) -> Unit) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // If the action throws, the value is not emitted and collection stops.
            function.invoke(value)
            collector.emit(value)
        }
    }
}
