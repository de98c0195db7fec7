/*
 * Calls one of two view model methods depending on primaryFlag, passing channel and isFetching
 * unchanged.
 */
package o

internal class StartAfterCommentRetry(
    private val comment: VirtualSessionViewModel,
    private val channel: String,
    private val isFetching: Boolean
) {
    suspend fun run() {
        if (comment.primaryFlag) {
            comment.AudioAttributesCompatParcelizer(channel, isFetching)
        } else {
            comment.IconCompatParcelizer(channel, isFetching)
        }
    }
}
