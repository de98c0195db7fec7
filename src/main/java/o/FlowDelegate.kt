/*
 * Re-exposes a read-only StateFlow under this module's flow interfaces, passing value reads and
 * collection straight to the wrapped flow.
 */
package o

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

/**
 * [StateFlow] wrapper that can also be
 * used as `InjectableValues$Std`
 */
class FlowDelegate<T>(delegatee: StateFlow<out T>) : StateFlow<T>, `InjectableValues$Std`<T>,
    getLocalizedMessage<T> {
    @Suppress("UNCHECKED_CAST")
    private val delegate: StateFlow<T> = delegatee as StateFlow<T>

    /**
     * Builds a flow with the given context, capacity and overflow policy by passing this wrapper,
     * not the raw delegate, to getKnownPropertyNames.write.
     */
    override fun read(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        getKnownPropertyNames.write(this, context, capacity, onBufferOverflow)

    override val value: T
        get() = delegate.value

    override suspend fun collect(collector: FlowCollector<T>) {
        delegate.collect(collector)
    }
}
