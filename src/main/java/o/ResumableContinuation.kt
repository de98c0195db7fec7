package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Coroutine that hands its result on to the wrapped continuation [uCont].
 */
open class ResumableContinuation<in T>(
    context: CoroutineContext,
    @JvmField val uCont: Continuation<T>
) : BeanProperty.Std<T>(context, true, true), CoroutineStackFrame {
    /**
     * uCont is exposed as the caller frame when it is one. This frame adds no stack trace element
     * of its own.
     */
    final override val callerFrame: CoroutineStackFrame? get() = uCont as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null

    override fun a_(o: Any?) {
        // Resumes the intercepted continuation with the recovered result.
        asDouble.AudioAttributesCompatParcelizer(uCont.intercepted(), MediaBrowserCompat.CustomActionResultReceiver.IconCompatParcelizer(o, uCont))
    }

    /**
     * Resumes the continuation directly with the recovered result.
     */
    override fun AudioAttributesCompatParcelizer(o: Any?) {
        // Unlike a_, interception is skipped here, so uCont resumes on the calling thread.
        uCont.resumeWith(MediaBrowserCompat.CustomActionResultReceiver.IconCompatParcelizer(o, uCont))
    }

    final override fun E_(): Boolean = true
}
