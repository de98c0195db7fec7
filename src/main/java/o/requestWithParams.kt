/*
 * Sends path and fields through api and wraps the EventMap, an HTTP error with its code, or any
 * exception in NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Generic request for a resource with parameters.
 */
suspend fun PrireRoRepository.requestWithParams(
    path: String,
    fields: Map<String, Any>
): NetworkResult<EventMap> =
    try {
        val response = api.requestWithParams(path, fields)
        if (response.isSuccessful) {
            NetworkResult.Success<EventMap>(response.body()!!)
        } else {
            // The error body text becomes the message, or null if the response had none.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                code = response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
