/*
 * Sits between a flow of JSON strings and a list collector, parsing each string with the shared
 * object mapper before forwarding it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ParsingCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<*>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A value that is not a String, or JSON that fails to parse, throws here, and nothing
        // reaches the downstream collector.
        val parsed = PrireRoRepository.objectMapper
            .readValue(value as String, reference) as List<Map<String, Any>>
        collector.emit(parsed)
    }
}
