/*
 * Hands a stored error and optional code to onError when run.
 */
package o

class ParserMinimalBase4(
    private val onError: (Throwable, Int?) -> Unit,
    private val error: Throwable,
    private val code: Int?
) {
    suspend fun run() {
        onError(error, code)
    }
}
