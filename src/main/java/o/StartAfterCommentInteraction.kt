package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class StartAfterCommentInteraction(
    private val maxDelay: Long,
    private val comment: VirtualSessionViewModel
) {
    suspend fun run() {
        // Wait a random time of up to maxDelay before fetching
        val delayTime = (0..maxDelay).random()
        // Inclusive range, so maxDelay 5000 waits 0 to 5000 ms; a negative maxDelay makes random()
        // throw.
        delay(delayTime)
        val service = comment.repository
        val token = comment.liveStreamId
        // The service's request block runs on the service's own context
        val result = withContext(
            comment.dispatcher,
            { service.loadInteraction(token) }
        )
        // Only Success updates state.
        if (result is NetworkResult.Success) {
            // Throws if data is not an Interaction.
            val commentResponse = result.data as Interaction
            comment.interaction.value = commentResponse
        }
    }
}
