package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import retrofit2.HttpException
import retrofit2.Response

/*
 * A live stream's calls on the active event's node, beside start-watching and stop-watching:
 * its session, questions, interactions and state on joining, and posting a question.
 */

private fun PrireRoRepository.liveStreamUrl(liveStreamId: String, path: String = "") =
    activeEvent.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s", activeEvent.eid, liveStreamId) + path

/** The body of a successful response, or the failure with its HTTP code. */
private suspend fun <T> liveStreamResult(call: suspend () -> Response<T>): NetworkResult<T> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) NetworkResult.Success(body)
    else NetworkResult.Error(HttpException(response), response.code())
} catch (e: Exception) {
    NetworkResult.Error(e)
}

suspend fun PrireRoRepository.loadVirtualSession(liveStreamId: String): NetworkResult<VirtualSession> =
    liveStreamResult { apiService.write(liveStreamUrl(liveStreamId)) }

suspend fun PrireRoRepository.loadQuestions(liveStreamId: String): NetworkResult<List<Question>> =
    liveStreamResult { apiService.RemoteActionCompatParcelizer(liveStreamUrl(liveStreamId, "/questions")) }

suspend fun PrireRoRepository.loadInitialState(liveStreamId: String): NetworkResult<InitialState> =
    liveStreamResult { apiService.read(liveStreamUrl(liveStreamId, "/initial-state")) }

suspend fun PrireRoRepository.loadInteraction(liveStreamId: String): NetworkResult<Interaction> =
    liveStreamResult { apiService.`MediaBrowserCompat$ItemReceiver`(liveStreamUrl(liveStreamId, "/interactions")) }

/** Posts the question, under the user's name unless anonymous. */
suspend fun PrireRoRepository.postQuestion(liveStreamId: String, text: String, anonymous: Boolean): NetworkResult<Any?> =
    liveStreamResult {
        apiService.`MediaBrowserCompat$CustomActionResultReceiver`(
            liveStreamUrl(liveStreamId, "/questions"), mapOf("question" to text, "anonymous" to anonymous)
        )
    }
