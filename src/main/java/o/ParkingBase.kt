/*
 * Unparks the waiter thread supplied by subclasses through LockSupport, skipping it when called
 * from that same thread or when resumeHandler is set.
 */
package o

import java.util.concurrent.locks.LockSupport

abstract class ParkingBase : QueueBase() {

    protected fun unparkWaiter() {
        val waiterThread = thread()

        if (Thread.currentThread() != waiterThread && resumeHandler == null) {
            LockSupport.unpark(waiterThread)
        }
    }

    protected abstract fun thread(): Thread
}
