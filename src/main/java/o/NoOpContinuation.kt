package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Continuation that ignores every attempt to resume it.
 */
internal object NoOpContinuation : Continuation<Any?> {
    /**
     * An empty context has no dispatcher or job, so nothing is scheduled or cancelled through it.
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Results, failures included, are dropped; any exception passed here is lost.
     */
    override fun resumeWith(result: Result<Any?>) { }
}
