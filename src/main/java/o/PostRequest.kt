/*
 * Sends a body with query parameters to a URL through apiService.post and returns the JSON reply
 * as Success, or an Error holding the error-body text and the HTTP code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.postRequest(
    url: String,
    query: Map<String, Any>,
    body: Map<String, Any>
): NetworkResult<JsonObject> {
    return try {
        val response = apiService.post(url, query, body)
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            exception = IOException(response.errorBody()?.string()),
            httpCode = response.raw().code
        )
    } catch (e: Exception) {
        // Exceptions, including a null success body failing the !! check, become an Error with no
        // HTTP code.
        NetworkResult.Error(exception = e)
    }
}
