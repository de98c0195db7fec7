package o

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the check in the background and hands its result to the callback */
class TokenLocationTask(
    private val callback: ResultCallback<Boolean>,
    private val location: TokenLocation
) {
    suspend fun execute() {
        // The check runs on the IO dispatcher; the callback runs back in the caller's context.
        val result = withContext(Dispatchers.IO) {
            location.initViewTreeOwners()
        }
        callback.onResult(result)
    }
}
