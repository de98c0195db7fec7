package o

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class CollectingFlow<T>(
    private val block: suspend _narrow<T>.() -> Unit,
    private val next: InjectableValues<T>
) : InjectableValues<T> {
    override suspend fun collect(collector: _narrow<T>) {
        val impl = SafeCollector(collector, coroutineContext)
        try {
            impl.block()
        } finally {
            impl.releaseIntercepted()
        }
        // Runs only after block completes normally; an exception from block skips the next flow.
        next.collect(collector)
    }
}
