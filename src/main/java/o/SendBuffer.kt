/*
 * Base for send buffers whose sentinel is always Sentinels.empty.
 */
package o

abstract class SendBuffer<E> : BufferBase(), BufferContract<E> {
    final override fun sentinel(): Any = Sentinels.empty

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun onUndeliveredElement(element: E): ((Throwable) -> Unit)? = null

    abstract fun removeWaiter(cont: MessageContinuation<*>)
}
