/*
 * Presents a flow of JSON strings as a flow of maps: each collection collects the source again and
 * parses every string through StringValueCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringValueFlow(
    private val values: Flow<String>,
    private val typeRef: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        values.collect(StringValueCollector(collector, typeRef))
    }
}
