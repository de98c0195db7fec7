/*
 * Adapts a coroutine dispatcher to Executor by dispatching each runnable with an empty context;
 * set dispatcher before any call.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher

import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

class DispatcherExecutor : Executor {
    lateinit var dispatcher: CoroutineDispatcher

    override fun execute(block: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, block)
    }

    override fun toString(): String = dispatcher.toString()
}
