/*
 * Wraps another value source and, on each collect, passes its values through a
 * FlagSettingCollector built from a fresh flag, the downstream collector and the transform.
 */
package o

import kotlin.jvm.internal.Ref

class CollectingValueSource(
    private val source: ValueSource,
    private val transform: (scope: CoroutineScope, value: Any?) -> Any?
): ValueSource {
    override suspend fun collect(collector: ValueCollector) {
        // A new flag per call, so separate collections never share it.
        val didCollectValue = Ref.BooleanRef()
        source.collect(FlagSettingCollector(didCollectValue, collector, transform))
    }
}
