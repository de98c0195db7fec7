package o

/**
 * Flow whose collection runs [block] on the collector.
 */
class BlockFlow<T>(private val block: suspend _narrow<T>.() -> Unit) : weirdKeyException<T>() {
    /**
     * Each collection reruns block from the start, with the collector as receiver.
     */
    override suspend fun AudioAttributesCompatParcelizer(collector: _narrow<T>) {
        collector.block()
    }
}
