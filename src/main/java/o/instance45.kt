/*
 * Performs a request through the repository's client and folds every outcome, thrown exceptions
 * included, into a NetworkResult instead of throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun PrireRoRepository.requestResult(path: String, headers: Map<String, String?>?): com.prirero.android.models.result.NetworkResult<String> {
    return try {
        val response = this.AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer(path, headers)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // A non-2xx reply becomes an IOException carrying the error body text, plus the HTTP
            // status code.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
