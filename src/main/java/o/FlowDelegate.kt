package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

/**
 * [getDelegatee] wrapper that can also be
 * used as `InjectableValues$Std`
 */
class FlowDelegate<T>(delegatee: getDelegatee<out T>) : getDelegatee<T>, `InjectableValues$Std`<T>,
    getLocalizedMessage<T> {
    /**
     * The cast only drops the out-projection. Reading through it still yields T.
     */
    @Suppress("UNCHECKED_CAST")
    private val delegate: getDelegatee<T> = delegatee as getDelegatee<T>

    /**
     * Builds the fused form from this wrapper, not the delegate, with the given context, capacity
     * and overflow policy.
     */
    override fun read(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): InjectableValues<T> =
        getKnownPropertyNames.write(this, context, capacity, onBufferOverflow)

    override fun F_(): T {
        return delegate.F_()
    }

    override suspend fun collect(collector: _narrow<T>) {
        delegate.collect(collector)
    }
}
