/*
 * Failure side of the token fetch, which resumes the suspended coroutine in fetchRegisterParams
 * with an exception.
 */
package o

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class TokenFailureListener(
    private val continuation: Continuation<String>,
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        // The Firebase exception is dropped in favour of this fixed message.
        continuation.resumeWithException(IllegalArgumentException("Impossible to retrieve fcm token"))
    }
}
