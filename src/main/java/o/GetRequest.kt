/*
 * Performs GET calls: one emits the repository's JSON response parsed into a map, and the other
 * wraps the API service result in a NetworkResult.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun getRequest(
    api: PrireRoRepository,
    path: String,
    queryParam: Map<String, Any?>,
    withCookie: Boolean,
    typeRef: TypeReference<Map<String, Any>>,
    collector: FlowCollector<Map<String, Any>>
) {
    // withCookie is passed on as useCache, and no extra headers are ever sent from here.
    val body = api.request("GET", path, params = queryParam, headers = emptyMap(), useCache = withCookie)
    // The raw response body, JSON text, is parsed into a map through the shared mapper.
    collector.emit(PrireRoRepository.objectMapper.readValue(body, typeRef))
}

suspend fun PrireRoRepository.getRequest(url: String, params: Map<String, Any>? = null, headers: Map<String, Any> = mapOf()): NetworkResult<Any> {
    return try {
        val response = apiService.read(url, params ?: emptyMap(), headers)
        if (response.isSuccessful) {
            // A null successful body makes !! throw, which the catch below turns into an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            // On a non-success status, the error body text (or null) becomes the exception
            // message, paired with the HTTP status code.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        // Any thrown exception is returned as an Error that carries only the exception.
        NetworkResult.Error(e)
    }
}
