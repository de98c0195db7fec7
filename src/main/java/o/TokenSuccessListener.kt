/*
 * Success side of the token fetch, which resumes the waiting coroutine with the delivered token
 * string.
 */
package o

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenSuccessListener(private val continuation: Continuation<String>) :
    OnSuccessListener<String> {

    override fun onSuccess(token: String) = continuation.resume(token)
}
