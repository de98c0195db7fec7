/*
 * Wraps a continuation so that, on completion, any pending saved pair in write and read is first
 * applied through getNodeType.write and then cleared, so each pair is applied only once. The
 * wrapped continuation is then resumed with getNodeType's value for its context swapped out and
 * put back afterwards. The constructor adds hasValueDeserializerFor.IconCompatParcelizer to the
 * context only when that key is absent.
 */
package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class instantiationException<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : elements<T>(
    if (context[hasValueDeserializerFor.IconCompatParcelizer] === null) context + hasValueDeserializerFor.IconCompatParcelizer else context,
    uCont
) {
    @JvmField
    var read: Any? = null

    @JvmField
    var write: CoroutineContext? = null

    override fun AudioAttributesCompatParcelizer(state: Any?) {
        write?.let { savedContext ->
            getNodeType.write(savedContext, read)
            write = null
            read = null
        }

        val result = `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(state, RemoteActionCompatParcelizer)
        val continuation = RemoteActionCompatParcelizer
        val context = continuation.context
        val oldValue = getNodeType.IconCompatParcelizer(context, null)
        // When the value that was swapped out equals getNodeType.read, no other instance is looked
        // up through _withBase.
        val updatedContext = if (oldValue !== getNodeType.read) {
            _withBase.write(
                continuation,
                context,
                oldValue
            )
        } else {
            null
        }

        try {
            continuation.resumeWith(result)
        } finally {
            // Restore here unless an undispatched completion still has no saved context to clear.
            var shouldReset = true
            if (updatedContext != null) {
                shouldReset = false
                if (updatedContext.write != null) {
                    updatedContext.write = null
                    updatedContext.read = null
                    shouldReset = true
                }
            }

            // This runs after resumeWith even when it throws, so the old value is put back on both
            // the normal and the failing path.
            if (shouldReset) getNodeType.write(context, oldValue)
        }
    }
}
