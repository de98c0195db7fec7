/*
 * Sends the payload, after PrireRoRepository.withDefaults, with the caller's headers to the URL.
 * It wraps success, an HTTP error body with its code, or an exception as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun PrireRoRepository.sendWithParamsBase(url: String, payload: String, headers: Map<String, Any>): NetworkResult<Any> {
    return try {
        val response = apiService.AudioAttributesImplBaseParcelizer(url, PrireRoRepository.withDefaults(payload), headers)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
