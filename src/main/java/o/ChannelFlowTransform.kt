/*
 * Exposes an upstream source as a flow whose values come from the subclass's collectTo. When
 * capacity is -3 it collects in the caller's coroutine, switching context only if needed.
 * Otherwise ChannelBase's channel path applies, where produceTo feeds collectTo through a
 * SendingCollector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow

internal abstract class ChannelFlowTransform<S, T>(
    @JvmField public val flow: Source<out S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelBase<T>(context, capacity, onBufferOverflow) {
    override fun toString(): String = "$flow -> ${super.toString()}"

    public abstract suspend fun collectTo(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // -3: no channel is needed, so the flow can be collected directly
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext + context
            // If merging adds nothing, the caller's context already fits, so collectTo runs
            // inline.
            if (newContext == collectContext) {
                return collectTo(collector)
            }
            // With the same interceptor, the context can change without dispatching; other
            // collectors are wrapped with the caller's original context.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val safeCollector = if (collector is SendingCollector || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, collectContext)
                return collectWithContextUndispatched(newContext, safeCollector,
                    ContextHelper.foldedContext(newContext)) {
                    collectTo(it)
                }
            }
        }
        // A different interceptor or any other capacity uses ChannelBase's collection.
        return super.collect(collector)
    }

    protected final override suspend fun produceTo(scope: SendScope<T>) =
        collectTo(SendingCollector(scope))
}
