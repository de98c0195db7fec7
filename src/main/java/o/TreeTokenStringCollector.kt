/*
 * Forwards each token's rawJson downstream; a null token or a null rawJson emits nothing.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class TreeTokenStringCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<TreeToken?> {
    override suspend fun emit(value: TreeToken?) {
        value?.rawJson?.let { downstream.emit(it) }
    }
}
