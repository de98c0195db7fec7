/*
 * Requests the branding for this source's branding value from the server base URL and wraps the
 * parsed map, or any thrown error, in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import okhttp3.Request
import okhttp3.Response

fun BrandingDataSource.fetchBranding(): NetworkResult<Map<String, Any>> {
    // Kept outside the try so the error branch can report the status code, which stays null if
    // execute throws.
    var response: Response? = null
    return try {
        val url = "${ServerAddress.baseUrl()}/branding/$branding"
        response = JsonHttpRequest.execute(Request.Builder().url(url).build())
        val result = handleResponse(response, ::parseTrTreeBrandingResponse)
        NetworkResult.Success(result)
    } catch (error: Throwable) {
        NetworkResult.Error(error, response?.code)
    }
}
