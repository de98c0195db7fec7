/*
 * Fetches a JSON object from a URL with branding and device-locale headers, and turns success,
 * HTTP errors and thrown exceptions alike into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale

internal suspend fun PrireRoRepository.fetchWithLocaleHeaders(url: String): NetworkResult<JsonObject> {
    return try {
        // Accept-Language gets a BCP 47 tag, for example "en-US", and the empty map passed below
        // means no query parameters are sent.
        val headers = mapOf(
            "scheme" to AppSettings.current().branding(),
            "Accept-Language" to Locale.getDefault().toLanguageTag()
        )
        val response = apiService.getWithHeaders(url, emptyMap(), headers)
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            exception = IOException(response.errorBody()?.string()),
            httpCode = response.raw().code
        )
    } catch (e: Exception) {
        NetworkResult.Error(exception = e)
    }
}
