/*
 * Extends readTreeAsValue over a coroutine context and value, and overrides read and write.
 */
package o

import kotlin.coroutines.CoroutineContext

public class reportMappingException<E>(
    context: CoroutineContext,
    value: readPropertyValue<E>
) : readTreeAsValue<E>(context, value), returnObjectBuffer<E> {

    override fun IconCompatParcelizer(): Boolean =
        super.IconCompatParcelizer()

    override fun read(cause: Throwable?, handled: Boolean) {
        // The cause is passed with the context to the CustomActionResultReceiver write only if the
        // receiver does not accept it and handled is false.
        if (`MediaBrowserCompat$ItemReceiver`().AudioAttributesCompatParcelizer(cause))
             return
        if (handled) return
        `MediaBrowserCompat$CustomActionResultReceiver`.write(context, cause)
    }

    @Suppress("UNCHECKED_CAST")
    override fun write() {
        // Casts the receiver to weirdStringException and passes null.
        val channel = `MediaBrowserCompat$ItemReceiver`()
        (channel as weirdStringException<Any?>).AudioAttributesCompatParcelizer(null)
    }
}
