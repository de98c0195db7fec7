package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow<T>(private val source: Flow<String>,
                       private val typeRef: TypeReference<T>
) : Flow<T> {
  /**
   * Each collection runs the source again and parses every string it emits.
   */
  override suspend fun collect(collector: FlowCollector<T>) {
    source.collect(ReadValueCollector(collector, typeRef))
  }
}
