/*
 * Uploads one multipart file part and a list of name/value fields through apiFactory, returning
 * the body as Success or an Error.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

import okhttp3.MultipartBody

suspend fun PrireRoRepository.uploadParts(
    url: String,
    file: MultipartBody.Part,
    fields: List<Pair<String, Any>>
): NetworkResult<Any> {

    return try {

        val response = apiFactory.uploadParts(
            url,
            file,
            fields
        )
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(
            IOException(response.errorBody()?.string()),
            response.raw().code
        )
    } catch (e: Exception) {
        // Any thrown failure, including a null success body, ends up here as an Error.
        NetworkResult.Error(e)
    }
}
