/*
 * Counts each emission in the shared counter and forwards the value while the count stays below
 * limit; with limit 3, the third value goes to ParcelableVolumeInfo instead.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

class getGenericSignature constructor(
    private val counter: Ref.IntRef,
    private val limit: Int,
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (++counter.element < limit) {
            collector.emit(value)
        } else {
            ParcelableVolumeInfo.AudioAttributesCompatParcelizer(collector, value)
        }
    }
}
