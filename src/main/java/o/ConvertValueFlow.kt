/*
 * Each collect call wraps the given collector in a new ConvertValueCollector, so upstream strings
 * reach it parsed as T values, in order.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertValueFlow<T> @PublishedApi internal constructor(
    private val upstream: Flow<String?>,
    private val reference: TypeReference<T?>
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream.collect(ConvertValueCollector<T>(collector, reference))
    }
}
