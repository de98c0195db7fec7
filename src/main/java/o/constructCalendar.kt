/*
 * Wraps a throwable handler so that invoke and read share a single run of it. Each of them calls
 * the handler only if it wins the compare-and-set of _invoked from 0 to 1. After the first call,
 * from either method or any thread, every later call does nothing.
 */
package o

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class constructCalendar(
    private val handler: (Throwable?) -> Unit
) : extractScalarFromObject() {
    companion object {
        // Makes sure the handler runs at most once
        private val invokedUpdater: AtomicIntegerFieldUpdater<constructCalendar> = AtomicIntegerFieldUpdater.newUpdater(constructCalendar::class.java, "_invoked")

    }
    /**
     * newUpdater looks this field up by name and requires a volatile Int, so renaming it or
     * changing its type breaks class initialization.
     */
    @Volatile
    private var _invoked = 0
    override fun invoke(cause: Any?): Any? {
        val e = cause as Throwable?
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(e)
        }

        return Unit
    }

    override fun read(e: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(e)
        }

    }

}
