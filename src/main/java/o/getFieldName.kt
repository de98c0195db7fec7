/*
 * Forwards each emitted value to the sink's IconCompatParcelizer method.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class getFieldName<T> constructor(
    private val sink: weirdStringException<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        sink.IconCompatParcelizer(value)
    }
}
