/*
 * A SharedFlow that also accepts values, with a size StateFlow and a flush step.
 */
package o

import kotlinx.coroutines.flow.SharedFlow

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.FlowCollector

public interface ValueCollector<T> : SharedFlow<T>, FlowCollector<T> {

    override suspend fun emit(value: T)

    fun sizeFlow(): StateFlow<Int>

    fun accept(value: T): Boolean

    fun flush()
}
