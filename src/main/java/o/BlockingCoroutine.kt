/*
 * Parks the given thread until this coroutine's RatingCompat check passes, then returns the final
 * state as T, or throws when that state is a DatabindException. joinBlocking waits in a loop,
 * timed by the optional event loop, and a_ unparks the thread when completion runs on another
 * thread.
 */
package o

import java.util.concurrent.locks.LockSupport

import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    context: CoroutineContext,
    private val thread: Thread,
    private val eventLoop: withNoProblemHandlers?
) : `BeanProperty$Std`<T>(context, true, true) {
    override fun E_(): Boolean {
        return true
    }

    override fun a_(state: Any?) {
        // Wake the blocked thread unless completion runs on it
        if (Thread.currentThread() != thread) {
            if (`MediaBrowserCompat$CustomActionResultReceiver`.AudioAttributesImplApi21Parcelizer == null) {
                LockSupport.unpark(thread)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        // Paired with the call in finally, so this step is undone even when the wait throws.
        if (eventLoop != null) withNoProblemHandlers.read(eventLoop, null)
        try {
            while (true) {
                if (Thread.interrupted()) throw InterruptedException().also { write(it) }
                // Without an event loop the wait has no timeout, and the loop rechecks completion
                // after every wake-up.
                val parkNanos = eventLoop?.IconCompatParcelizer() ?: Long.MAX_VALUE
                if (RatingCompat()) break
                if (`MediaBrowserCompat$CustomActionResultReceiver`.AudioAttributesImplApi21Parcelizer == null) {
                    LockSupport.parkNanos(this, parkNanos)
                }
            }
        } finally {
            if (eventLoop != null) withNoProblemHandlers.AudioAttributesCompatParcelizer(eventLoop, null)
        }
        // now return result
        while (true) {
            val state = this._state
            // A findParent state is handed to its read, and the state is read again until it is
            // something else.
            if (state !is findParent) {
                val result = findClass.RemoteActionCompatParcelizer(state)
                val e = result as? DatabindException
                if (e != null) throw e.IconCompatParcelizer
                return result as T
            }
            state.read(this)
        }
    }
}
