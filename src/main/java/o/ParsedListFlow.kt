package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parsing happens only while this flow is collected, once per upstream value, in the collector's
 * coroutine.
 */
class ParsedListFlow(
    private val source: Flow<Any>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Each JSON string from the source is parsed before it is passed on
        source.collect(ParsingCollector(collector, reference))
    }
}
