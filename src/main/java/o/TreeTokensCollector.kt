package o

import kotlinx.coroutines.flow.FlowCollector

class TreeTokensCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Entries that are null or have no response are dropped.
        value?.response?.let { collector.emit(it) }
    }
}
