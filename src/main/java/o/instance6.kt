/*
 * Uses the same Success/Error folding as the two-argument requestResult, but also passes the
 * request parameters through the client's write call.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun PrireRoRepository.requestResult(path: String, headers: Map<String, String?>?, params: Map<String, Any?>?): com.prirero.android.models.result.NetworkResult<String> {
    return try {
        val response = this.AudioAttributesImplApi21Parcelizer.write(path, headers, params)

        if (response.isSuccessful) {
            // A null body makes the !! throw, and the catch below then returns that exception as
            // an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
