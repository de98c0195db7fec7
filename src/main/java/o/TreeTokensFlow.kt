/*
 * Presents a flow of nullable records as a flow of their raw JSON strings by using
 * TreeTokensCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TreeTokensFlow(
    private val values: Flow<ResponseRecord?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        values.collect(TreeTokensCollector(collector))
    }
}
