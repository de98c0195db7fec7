/*
 * Submits an answer to a poll on a live stream of the active event and returns the outcome as a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

suspend fun PrireRoRepository.pollLiveStream(
    streamId: String,
    pollId: String,
    answerId: String
): NetworkResult<Any> {

    return try {
        // The path uses activeEvent's nodeUrl and eid, so activeEvent must be set before this is
        // called.
        val url = "${activeEvent.nodeUrl}/api/v1/eid/${activeEvent.eid}/live-stream/" +
            "$streamId/poll/$pollId"

        val response = apiService.AudioAttributesImplApi26Parcelizer(url, mutableMapOf("answerId" to answerId))
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
