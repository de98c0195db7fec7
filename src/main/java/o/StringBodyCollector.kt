package o

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null bodies of the responses
class StringBodyCollector(private val collector: FlowCollector<String>) : FlowCollector<ResponseRecord?> {
  override suspend fun emit(value: ResponseRecord?) {
    // A null response or null body is dropped and never emitted downstream.
    value?.rawJson?.let { collector.emit(it) }
  }
}
