package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class PostJsonRequest(private val client: PrireRoRepository, private val url: String, private val headers: Map<String, Any?>, private val params: Map<String, Any?>, private val auth: Boolean, private val typeRef: TypeReference<*>) {
    /**
     * JSON request [collect].
     *
     * @param collector [FlowCollector] with mapped response.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        // Emits exactly one value per call; the response, JSON text, is parsed through typeRef,
        // which sets the emitted shape.
        client.request("POST", url, params, headers.mapValues { it.value.toString() }, auth).also {
            val json = PrireRoRepository.objectMapper.readValue(it, typeRef) as Any?
            collector.emit(json)
        }
    }
}
