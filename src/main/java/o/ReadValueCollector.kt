/*
 * Parses every incoming JSON string into T through the shared object mapper and emits it
 * downstream, keeping order and count.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueCollector<T> @PublishedApi internal constructor(private val downstream: FlowCollector<T?>, private val reference: TypeReference<T?>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        downstream.emit(PrireRoRepository.objectMapper.readValue(value, reference))
    }
}
