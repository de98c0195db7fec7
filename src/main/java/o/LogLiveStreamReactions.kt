/*
 * Sends the reactions log request for one live stream of the active event, and turns every
 * outcome, thrown exceptions included, into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.logLiveStreamReactions(streamId: String) = try {
    // For example, eid e1 and stream s9 give nodeUrl followed by
    // /api/v1/eid/e1/log/live-stream/s9/reactions.
    val url =
        activeEvent.nodeUrl + String.format(
            "/api/v1/eid/%s/log/live-stream/%s/reactions",
            activeEvent.eid, streamId
        )
    val response = apiService.IconCompatParcelizer(url)
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    }
} catch (e: Exception) {
    NetworkResult.Error(e)
}
