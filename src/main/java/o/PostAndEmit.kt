package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.postAndEmit(
        client: PrireRoRepository,
        path: String,
        map: MutableMap<String, Any>,
        payMap: MutableMap<String, Any>,
        throwErrors: Boolean,
        reference: TypeReference<Any?>) {
    // The response, JSON text, is parsed to the reference type and emitted once.
    emit(PrireRoRepository.objectMapper.readValue(client.request("POST", path, map, payMap.mapValues { it.value.toString() }, throwErrors), reference))
}
