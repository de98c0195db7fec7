/*
 * An executor base that by default hands timeouts to DispatcherRegistry.main(); subclasses must
 * supply unwrap.
 */
package o

import kotlin.coroutines.CoroutineContext

abstract class TimeoutExecutor : BaseExecutor(), TimeoutScheduler {

    abstract fun unwrap(): TimeoutExecutor

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): TimeoutHandle {
        return DispatcherRegistry.main().invokeOnTimeout(timeMillis, block, context)
    }
}
