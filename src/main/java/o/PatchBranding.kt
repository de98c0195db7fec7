/*
 * Sends the given body to a URL through apiService.patch along with four app-identity parameters
 * read from the current settings, and wraps the outcome in a NetworkResult so callers never see an
 * exception.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.patchBranding(
    url: String,
    body: Map<String, Any>
): NetworkResult<JsonObject> {
    return try {
        // Read once per call, so branding, scheme and deviceId all come from the same settings
        // object.
        val settings = AppSettings.current()
        val extraParams = mapOf(
            "branding" to settings.branding(),
            "scheme" to settings.scheme(),
            "language" to LocaleHelper.language(),
            "deviceId" to settings.deviceId()
        )
        val response = apiService.patch(url, body, extraParams)
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            exception = IOException(response.errorBody()?.string()),
            httpCode = response.raw().code
        )
    } catch (e: Exception) {
        NetworkResult.Error(exception = e)
    }
}
