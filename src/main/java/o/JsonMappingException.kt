/*
 * Defines a coroutine subclass that treats ChildCancelledException as handled, and a FlowCollector
 * that forwards each emitted value to a wrapped collector under a given context.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class JsonMappingException<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : elements<T>(context, uCont) {

    /**
     * ChildCancelledException yields true without calling b_; every other throwable goes to b_.
     */
    override fun read(e: Throwable) = when {
        e is ChildCancelledException -> true
        else -> b_(e)
    }

    class Reference<T>(
        collector: FlowCollector<in T>,
        private val context: CoroutineContext
    ) : FlowCollector<T> {
        private val countOrElement = getNodeType.RemoteActionCompatParcelizer(context)

        /**
         * Built once, so each emit reuses the same lambda that forwards to the wrapped collector.
         */
        private val block: suspend (T) -> Unit = { collector.emit(it) }

        override suspend fun emit(value: T) {
            `MediaBrowserCompat$CustomActionResultReceiver`.write(context, value, countOrElement, block)
        }
    }
}
