/*
 * Routes an error and an optional server code into the view model's error tracking.
 */
package o

internal class AsciiErrorHandler(private val write: SyncViewModel) : Function2<Throwable, Int?, Unit> {
    override fun invoke(error: Throwable, serverCode: Int?) {
        val networkError = write.postServerError(error, serverCode)
        if (networkError != null) {
            write.trackError(networkError.uiErrorCode)
        } else {
            // When postServerError maps nothing, the fixed code 1105 is tracked and also posted.
            write.trackError(1105)
            write.postError(1105, "instantiation.activation_assistance")
        }
    }
}
