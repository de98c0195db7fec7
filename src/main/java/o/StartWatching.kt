/*
 * Calls the start-watching endpoint for one live stream of the active event and returns a
 * NetworkResult in every case.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.startWatching(streamId: String) = try {
    // With eid e1 and stream s9, the path is /api/v1/eid/e1/live-stream/s9/start-watching.
    val url = activeEvent.nodeUrl + String.format(
        "/api/v1/eid/%s/live-stream/%s/start-watching",
        activeEvent.eid, streamId
    )
    val response = apiService.`MediaBrowserCompat$ItemReceiver`(url)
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
