/*
 * Reads a stream's initial state from the active event's node through apiService and wraps
 * success, an HTTP failure or any thrown exception in NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Fetch live stream initial state
 */
suspend fun PrireRoRepository.fetchInitialState(streamId: String): NetworkResult<InitialStateResultsMap> =
    try {
        // nodeUrl is joined with no separator, so eid e1 and streamId s9 give nodeUrl followed by
        // /api/v1/eid/e1/live-stream/s9/initial-state.
        val url = "${activeEvent.nodeUrl}${String.format(
            "/api/v1/eid/%s/live-stream/%s/initial-state",
            activeEvent.eid,
            streamId
        )}"
        val response = apiService.read(url)
        if (response.isSuccessful) {
            NetworkResult.Success<InitialStateResultsMap>(response.body()!!)
        } else
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                httpCode = response.raw().code
            )
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
