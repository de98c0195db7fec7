/*
 * Sends a body map to a URL along with values that toParams derives from source. Any exception,
 * including one thrown by toParams, becomes an Error.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

suspend fun PrireRoRepository.sendBody(
    url: String,
    source: Any,
    body: Map<String, Any>
): NetworkResult<Any> {
    return try {
        val response = apiFactory.sendBody(url, toParams(source), body)
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
