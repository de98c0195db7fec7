/*
 * Runs apiService.search with the given parameters against a URL and returns the JSON reply, or an
 * Error carrying the HTTP code or the thrown exception.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.searchRequest(
    url: String,
    params: Map<String, Any>
): NetworkResult<JsonObject> {
    return try {
        val response = apiService.search(url, params)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // httpCode is the status of the raw response, for example 404 or 500.
            NetworkResult.Error(
                exception = IOException(response.errorBody()?.string()),
                httpCode = response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(exception = e)
    }
}
