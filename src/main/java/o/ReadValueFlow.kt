/*
 * On each collect, upstream strings go through a fresh ReadValueCollector, so the collector
 * receives parsed T values instead of raw text.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueFlow<T> @PublishedApi internal constructor(private val upstream: Flow<String?>, private val reference: TypeReference<T?>) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream.collect(ReadValueCollector(collector, reference))
    }
}
