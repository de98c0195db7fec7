/*
 * Reads a stream's questions from the active event's node and puts success, a non-2xx response
 * with its code, or any thrown exception into NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Fetch live stream questions
 */
suspend fun PrireRoRepository.fetchQuestions(streamId: String): NetworkResult<QuestionsResultsMap> =
    try {
        val url =
            "${activeEvent.nodeUrl}${String.format("/api/v1/eid/%s/live-stream/%s/questions",
                activeEvent.eid, streamId)}"
        val response = apiService.RemoteActionCompatParcelizer(url)
        if (response.isSuccessful) {
            // A missing body makes !! throw, and the catch turns that into NetworkResult.Error
            // without an HTTP code.
            NetworkResult.Success<QuestionsResultsMap>(response.body()!!)
        } else
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                httpCode = response.raw().code
            )
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
