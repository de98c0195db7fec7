/*
 * Coroutine scope with an empty context, so coroutines started in it inherit no Job, dispatcher or
 * handler.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContextProvider : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
