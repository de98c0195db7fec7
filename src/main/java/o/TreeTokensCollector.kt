/*
 * Forwards each record's raw JSON, silently skipping null records and records whose JSON is null.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class TreeTokensCollector(private val collector: FlowCollector<String>) : FlowCollector<ResponseRecord?> {
    override suspend fun emit(value: ResponseRecord?) {
        value?.rawJson?.let { collector.emit(it) }
    }
}
