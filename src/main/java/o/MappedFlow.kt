package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow to collect mapped data.
 *
 * @property source source flow.
 * @property typeRef map/list type reference.
 */
class MappedFlow(private val source: Flow<Any?>, private val typeRef: TypeReference<*>) : Flow<Map<String, Any?>> {
    /**
     * Collect mapped data.
     *
     * @param collector [FlowCollector] to collect mapped data.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // The unchecked cast only widens the collector's type; emitted values are whatever typeRef
        // yields and are never checked to be maps.
        source.collect(JsonMappingCollector(collector as FlowCollector<Any?>, typeRef))
    }
}
