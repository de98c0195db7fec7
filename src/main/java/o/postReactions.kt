/*
 * Posts a clap count for one live-stream action of the active event to that event's node. It turns
 * a successful body, an HTTP error body with its status code, or any thrown exception into a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun PrireRoRepository.postReactions(claps: Int, actionId: String): NetworkResult<Any> {
    return try {
        val params = mutableMapOf(
            "claps" to claps
        )
        val fullUrl = activeEvent.nodeUrl + String.format(
            "/api/v1/eid/%s/log/live-stream/%s/reactions",
            activeEvent.eid,
            actionId
        )
        val response = apiService.read(
            fullUrl,
            params,
            emptyMap()
        )
        if (response.isSuccessful) {
            // A null body makes !! throw, and the catch below returns it as Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()), response.raw()
                    .code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
