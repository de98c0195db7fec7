/*
 * Works like fetchItemReceiver but sends params through apiFactory.sendParams. A non-2xx reply
 * becomes an Error carrying the error body text and the HTTP code.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

suspend fun PrireRoRepository.fetchParams(
    url: String,
    params: Map<String, Any>
): NetworkResult<Any> {
    return try {
        val response = apiFactory.sendParams(url, params)
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
