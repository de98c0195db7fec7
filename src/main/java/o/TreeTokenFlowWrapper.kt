/*
 * Maps a flow of nullable tree tokens to a flow of their raw JSON strings, using
 * TreeTokenStringCollector on each collect.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TreeTokenFlowWrapper(
    private val source: Flow<TreeToken?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TreeTokenStringCollector(collector))
    }
}
