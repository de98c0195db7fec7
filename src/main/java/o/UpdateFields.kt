/*
 * Sends changed fields to a path through factory.update and wraps the reply as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.updateFields(path: String, fields: Map<String, String>) = try {
    val response = factory.update(path, fields)
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    }
} catch (e: Exception) {
    // Any exception, a null success body included, becomes an Error with no status code.
    NetworkResult.Error(e)
}
