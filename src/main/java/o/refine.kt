/*
 * Builds a Flow from two upstream flows whose collect hands both flows, the transform and the
 * downstream collector to one combining step.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$1$1`
import kotlinx.coroutines.flow.`FlowKt__ZipKt$nullArrayFactory$1`

class refine(
    private val first: Flow,
    private val second: Flow,
    private val transform: suspend (Any?, Any?) -> Any?
) : Flow {

    // combines the latest values of both flows through the transform
    override suspend fun collect(collector: FlowCollector) {
        // Each collect call builds a new step object and suspends inside runInScope while it runs.
        WallClock.runInScope(
            `unwrappingDeserializer$1`(
                arrayOf(first, second),
                `FlowKt__ZipKt$nullArrayFactory$1`.IconCompatParcelizer,
                `FlowKt__ZipKt$combine$1$1`(transform, null),
                collector,
                null
            )
        )
    }
}
