/*
 * Runs a continuation under a given context and forwards each resume unchanged. It links the
 * delegate as its caller frame and adds no stack trace element of its own.
 */
package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationWrapper<T>(uCont: Continuation<T>, override val context: CoroutineContext) : Continuation<T>,
    CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = (delegate as? CoroutineStackFrame)

    override fun getStackTraceElement(): StackTraceElement? {
        return null
    }

    private val delegate: Continuation<T> = uCont

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
