/*
 * Parses each JSON string it receives into T with the shared object mapper and emits the result
 * downstream, one output per input.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertValueCollector<T> @PublishedApi internal constructor(
    private val downstream: FlowCollector<T?>,
    private val reference: TypeReference<T?>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        downstream.emit(PrireRoRepository.objectMapper.readValue(value, reference))
    }
}
