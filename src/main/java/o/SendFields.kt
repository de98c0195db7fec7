/*
 * Posts a field map to a path through factory and wraps the reply as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.sendFields(path: String, fields: Map<String, String>) = try {
    val response = factory.sendWithFields(path, fields)
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        // A non-2xx reply keeps its error body text as the message and its HTTP status as the
        // code.
        NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    }
} catch (e: Exception) {
    NetworkResult.Error(e)
}
