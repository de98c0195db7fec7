/*
 * Both overloads send data and wrap the reply as a NetworkResult: one passes a parameter map to a
 * path through factory, and the other sends a payload with headers to url.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.sendWithParams(path: String, params: Map<String, String>) = try {
    val response = factory.sendWithParams(path, params)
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

/**
 * Unlike the first overload, this one is public, declares NetworkResult<Any> as its type and
 * passes the payload through withDefaults before sending.
 */
suspend fun PrireRoRepository.sendWithParams(url: String, payload: String, headers: Map<String, Any>): NetworkResult<Any> {
    return try {
        val response = apiService.AudioAttributesImplApi26Parcelizer(url, PrireRoRepository.withDefaults(payload), headers)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
