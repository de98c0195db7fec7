/*
 * Sends one GET request for name with params, no headers and flag as useCache, then emits the
 * parsed response once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class GetJsonRequest(private val client: PrireRoRepository, private val name: String, private val params: Map<String, Any?>, private val flag: Boolean, private val typeRef: TypeReference<*>) {
    /**
     * JSON request [collect].
     *
     * @param collector [FlowCollector] with mapped response.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        client.request("GET", name, params = params, headers = emptyMap(), useCache = flag).also {
            // The response text is read with the shared mapper into typeRef's type; text that
            // cannot be parsed throws here and nothing is emitted.
            val json = PrireRoRepository.objectMapper.readValue(it, typeRef) as Any?
            collector.emit(json)
        }
    }
}
