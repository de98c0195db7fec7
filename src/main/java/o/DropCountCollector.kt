package o

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

/**
 * Drops values until [counter] reaches [skipCount], then forwards every value to [delegate].
 */
class DropCountCollector<T>(
    private val counter: Ref.IntRef,
    private val skipCount: Int,
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (counter.element >= skipCount) {
            delegate.emit(value)
        } else {
            counter.element++
        }
    }
}
