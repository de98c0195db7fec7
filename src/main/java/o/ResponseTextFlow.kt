/*
 * Turns nullable records into their non-null text by collecting upstream through a
 * ResponseTextCollector wrapper.
 */
package o

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

class ResponseTextFlow(private val upstream: Flow<ResponseRecord?>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ResponseTextCollector(collector))
    }
}
