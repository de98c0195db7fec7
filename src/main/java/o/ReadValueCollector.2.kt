package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string into the referenced type
class ReadValueCollector<T>(private val collector: FlowCollector<T>,
                            private val typeRef: TypeReference<T>
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // Jackson throws on malformed JSON, which ends collection and propagates to the collector.
    collector.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
  }
}
