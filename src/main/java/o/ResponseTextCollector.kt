package o

import kotlinx.coroutines.flow.FlowCollector

// Passes on the string of each item, skipping items that have none.
class ResponseTextCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<ResponseRecord?> {
    override suspend fun emit(value: ResponseRecord?) {
        // Both a null item and an item with a null string are dropped.
        val text = value?.rawJson
        if (text != null) {
            downstream.emit(text)
        }
    }
}
