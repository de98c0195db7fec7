package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class StartAfterCommentPollDelay(
    private val maxDelay: Long,
    private val comment: `VirtualSessionViewModel`
) {
    suspend fun run() {
        // Wait a random time of up to maxDelay before fetching
        val delayTime = (0..maxDelay).random()
        // The range is inclusive, so maxDelay 5000 waits 0 to 5000 ms; a negative maxDelay leaves
        // the range empty and random() throws.
        delay(delayTime)
        val service = comment.repository
        val token = comment.liveStreamId
        // The service's request block runs on the service's own context
        val result = withContext(
            comment.dispatcher,
            { service.loadInitialState(token) }
        )
        // Any other result is dropped without notice.
        if (result is NetworkResult.Success) {
            // Throws if data is not an InitialState.
            val commentResponse = (result.data as InitialState).poll
            comment.`write`(commentResponse)
        }
    }
}
