/*
 * Requests one live stream of the active event and returns a NetworkResult instead of throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.loadLiveStream(streamId: String) = try {
    val url =
        activeEvent.nodeUrl + String.format(
            "/api/v1/eid/%s/live-stream/%s",
            activeEvent.eid, streamId
        )
    val response = apiService.write(url)
    if (response.isSuccessful) {
        // A null body throws here, and the catch below turns it into an Error without a status
        // code.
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
