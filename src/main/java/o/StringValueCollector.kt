/*
 * Adapts a map collector to accept JSON strings, parsing each one with the shared mapper before
 * forwarding it; a parse failure propagates to the caller.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class StringValueCollector(
    private val collector: FlowCollector<Map<String, Any>>,
    private val typeRef: TypeReference<Map<String, Any>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
    }
}
