/*
 * Submits a poll vote. It makes two view model calls, then sends liveStreamId, the view model's
 * pollResultsId and this pollId to pollLiveStream on the view model's dispatcher. On success, the
 * PollExecution is posted to poll.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.PollExecution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class StartAfterCommentVoteSubmit(
    private val comment: VirtualSessionViewModel,
    private val pollId: String
) {
    suspend fun run() {
        with(comment) {
            // These two calls come before the request, so they run whether or not it succeeds.
            pollVotingSent.IconCompatParcelizer()
            IconCompatParcelizer()
            val service = comment.repository
            val token = comment.liveStreamId
            // pollResultsId is read from the view model when run executes.
            val itemReceiverValue = pollResultsId
            val voteId = pollId
            // The service's request block runs on the service's own context
            val result = withContext(
                comment.dispatcher,
                { service.pollLiveStream(token, itemReceiverValue, voteId) }
            )
            if (result is NetworkResult.Success) {
                val pollExecution = result.data as PollExecution
                // The PollExecution goes through VirtualSessionViewModel.write before reaching the
                // handler.
                comment.poll.postValue(
                    VirtualSessionViewModel.write(pollExecution)
                )
            }
            // On an error, only a fixed message is passed on; a result of any other type matches
            // neither check and has no effect.
            if (result is NetworkResult.Error) {
                val error = result.exception
                val errorCode = result.httpCode
                VirtualSessionViewModel.IconCompatParcelizer("poll voted posted error")
            }
        }
    }
}
