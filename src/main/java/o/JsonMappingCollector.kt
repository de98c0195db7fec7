package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] to map data and collect to downstream [collector].
 *
 * @property collector downstream [FlowCollector].
 * @property typeRef map/list type reference.
 */
class JsonMappingCollector(private val collector: FlowCollector<Any?>, private val typeRef: TypeReference<*>) : FlowCollector<Any?> {
    /**
     * Map [value] into [typeRef] and collect.
     *
     * @param value JSON string to map into [typeRef].
     */
    override suspend fun emit(value: Any?) {
        // Every upstream value must be a JSON String; a null or non-string value makes the cast
        // throw before anything is emitted.
        collector.emit(PrireRoRepository.objectMapper.readValue(value as String, typeRef) as Any?)
    }
}
