package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun getRequest(
    api: PrireRoRepository,
    path: String,
    queryParam: Map<String, Any?>,
    withCookie: Boolean,
    typeRef: TypeReference<Map<String, Any>>,
    collector: FlowCollector<Map<String, Any>>
) {
    val body = api.request("GET", path, params = queryParam, headers = emptyMap(), useCache = withCookie)
    // The raw response body becomes a map through the shared mapper.
    collector.emit(PrireRoRepository.objectMapper.convertValue(body, typeRef))
}
