/*
 * Fetches one resource at path through api and wraps the outcome in NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Generic request for a single resource.
 */
suspend fun PrireRoRepository.requestSingle(
    path: String
): NetworkResult<SingleResultMap> = try {
    val response = api.requestSingle(path)
    // A non-2xx response keeps its error body text as the IOException message, or null if there is
    // none.
    if (response.isSuccessful) {
        NetworkResult.Success<SingleResultMap>(response.body()!!)
    } else
        NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            code = response.raw().code
        )
} catch (e: Exception) {
    NetworkResult.Error(e)
}
