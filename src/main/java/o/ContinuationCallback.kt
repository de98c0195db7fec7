package o

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Resumes [continuation][constructSpecializedType] with the outcome of [call]; invoking it
 * cancels [call].
 */
class ContinuationCallback(
    private val call: Call,
    private val continuation: constructSpecializedType<in Response>
) : Callback, (Throwable?) -> Unit {
    /**
     * Runs with the cancellation cause; any exception from cancel() is swallowed so it never
     * escapes this handler.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (t: Throwable) {
            // Errors while cancelling are ignored.
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The caller receives the open Response and is responsible for closing it.
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // Don't resume the continuation when the call was cancelled.
        if (call.isCanceled()) return
        // Otherwise the network error is rethrown in the suspended caller.
        continuation.resumeWithException(e)
    }
}
