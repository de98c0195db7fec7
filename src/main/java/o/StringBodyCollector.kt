package o

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null bodies of the responses
class StringBodyCollector(private val collector: FlowCollector<String>) : FlowCollector<ServerResponse?> {
  override suspend fun emit(value: ServerResponse?) {
    // A null response or null body is dropped and never emitted downstream.
    value?.body?.let { collector.emit(it) }
  }
}
