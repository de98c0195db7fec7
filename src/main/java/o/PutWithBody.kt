/*
 * Sends a body and query parameters to a URL through apiService.put and maps the reply into a
 * NetworkResult, never letting an exception escape.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.putWithBody(
    url: String,
    query: Map<String, Any>,
    body: Map<String, Any>
): NetworkResult<JsonObject> {
    return try {
        val response = apiService.put(url, query, body)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // The IOException message is the raw error-body text, or null when the response has no
            // error body.
            NetworkResult.Error(
                exception = IOException(response.errorBody()?.string()),
                httpCode = response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(exception = e)
    }
}
