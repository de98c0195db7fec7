package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.sendWithParams(path: String, params: Map<String, String>) = try {
    val response = factory.sendWithParams(path, params)
    if (response.isSuccessful) {
        // A null body makes !! throw, so callers get Error without a status code.
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    }
} catch (e: Exception) {
    NetworkResult.Error(e)
}
