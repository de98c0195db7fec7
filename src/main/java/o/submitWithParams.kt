/*
 * Submits fields to path through api and wraps the raw ResponseBody or the failure in
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import okhttp3.ResponseBody
import java.io.IOException

suspend fun PrireRoRepository.submitWithParams(
    path: String,
    fields: Map<String, Any>
): NetworkResult<ResponseBody> = try {
    val response = api.submitWithParams(path, fields)
    if (response.isSuccessful) {
        // A null body throws at !! and the catch turns it into an Error without a code.
        NetworkResult.Success<ResponseBody>(response.body()!!)
    } else {
        NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            code = response.raw().code
        )
    }
} catch (e: Exception) {
    NetworkResult.Error(e)
}
