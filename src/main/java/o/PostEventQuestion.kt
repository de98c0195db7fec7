/*
 * Submits a question for a live stream of the active event, building the endpoint from the event's
 * node URL and eid, and reports success or failure as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun PrireRoRepository.postEventQuestion(
    streamId: String, question: String, anonymous: Boolean
): NetworkResult<Any> {
    return try {
        val event = activeEvent
        val postRoute = "/api/v1/eid/${event.eid}/live-stream/$streamId/questions"
        // For eid 42 and streamId "s7" the route is "/api/v1/eid/42/live-stream/s7/questions",
        // appended to nodeUrl with no separator added.
        val url = event.nodeUrl + postRoute
        val body = mutableMapOf<String, Any>("question" to question, "anonymous" to anonymous)

        val response = apiService.`MediaBrowserCompat$CustomActionResultReceiver`(url, body)
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            exception = IOException(response.errorBody()?.string()),
            httpCode = response.raw().code
        )
    } catch (e: Exception) {
        NetworkResult.Error(exception = e)
    }
}
