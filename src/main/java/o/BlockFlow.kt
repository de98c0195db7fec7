package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow whose collection runs [block] on the collector.
 */
class BlockFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : weirdKeyException<T>() {
    /**
     * Each collection reruns block from the start, with the collector as receiver.
     */
    override suspend fun AudioAttributesCompatParcelizer(collector: FlowCollector<T>) {
        collector.block()
    }
}
