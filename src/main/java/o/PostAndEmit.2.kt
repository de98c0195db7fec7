package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Perform POST request to [path] with [body] and [headers] and convert the response with [output].
 * Then emit to collector.
 */
internal suspend fun <T : Any> FlowCollector<Any>.postAndEmit(
    apiService: PrireRoRepository,
    path: String,
    body: Map<String, Any>,
    headers: Map<String, Any?>,
    standardize: Boolean,
    output: TypeReference<T>
) {
    // Request and conversion finish before emit; if either throws, the collector receives nothing.
    val resFlow: String = apiService.request("POST", path, body, headers, standardize)
    val res: T = PrireRoRepository.objectMapper.convertValue(resFlow, output)
    // Exactly one value is emitted per call.
    emit(res)
}
