/*
 * Emits every array element in order, nulls included, to the collector on each collect.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class addValue(private var values: Array<Any?>): Flow {
    override suspend fun collect(narrow: FlowCollector) {
        for (element in values) {
            narrow.emit(element)
        }
    }

}
