package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Perform GET request to [path] and [headers] and convert the response with [output].
 * Then emit to collector.
 */
internal suspend fun <T : Any> FlowCollector<Any>.getAndEmit(
    apiService: PrireRoRepository,
    path: String,
    headers: Map<String, Any?>,
    standardize: Boolean,
    output: TypeReference<T>
) {
    // No body argument is passed, so the request's default for it applies.
    val resFlow: String = apiService.request("GET", path, headers = headers.mapValues { it.value.toString() }, useCache = !standardize) ?: return
    // Conversion errors propagate from here, and nothing is emitted.
    val res: T = PrireRoRepository.objectMapper.readValue(resFlow, output)
    emit(res)
}
