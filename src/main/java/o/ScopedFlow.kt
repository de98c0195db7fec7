package o

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

class ScopedFlow<R>(
    private val function: suspend CoroutineScope.(FlowCollector<R>) -> Unit
) : Flow<R> {
    suspend override fun collect(criteria: FlowCollector<R>) {
        // Each collect runs the function in a fresh scope from WallClock.runInScope.
        WallClock.runInScope {
            function(this, criteria)
        }
    }
}
