/*
 * Turns a flow of response records into their raw JSON bodies, skipping nulls.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringBodyFlow(private val source: Flow<ResponseRecord?>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(StringBodyCollector(collector))
  }
}
