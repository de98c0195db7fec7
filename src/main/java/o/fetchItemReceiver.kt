/*
 * Sends fields to a URL through apiFactory and folds the response, or any thrown exception, into a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

suspend fun PrireRoRepository.fetchItemReceiver(
    url: String,
    fields: Map<String, Any>
): NetworkResult<Any> {

    return try {
        val response = apiFactory.sendFields(url, fields)
        // A null success body makes !! throw, and the catch below turns that into an Error.
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
