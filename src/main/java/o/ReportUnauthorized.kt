/*
 * Reports an HTTP 401 failure to onError with a JSON error message.
 */
package o

import java.net.HttpURLConnection

suspend fun reportUnauthorized(onError: (t: Throwable, errorCode: Int?) -> Unit) {
    onError(
        IllegalArgumentException("{\"error_code\":401}"),
        HttpURLConnection.HTTP_UNAUTHORIZED
    )
}
