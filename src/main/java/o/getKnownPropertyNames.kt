/*
 * Shared helpers for flows. Two marker symbols are created once, so each call returns the same
 * instance and callers can compare them by identity. The object also wraps values in
 * withContentTypeHandler, decides whether a StateFlow needs wrapping for a buffer setting, and
 * adds to a counter in a retry loop.
 */
package o

import kotlinx.coroutines.flow.SharedFlow

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.Flow

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow

object getKnownPropertyNames {
    private val pending : SymbolMarker = SymbolMarker("PENDING")
    private val none : SymbolMarker = SymbolMarker("NONE")

    @JvmStatic
    fun RemoteActionCompatParcelizer(): SymbolMarker = pending

    @JvmStatic
    fun read(): SymbolMarker = none


    @JvmStatic
    fun <T> write(value: T): withContentTypeHandler<T> {

        // A null value is replaced by FlowSymbols.read before wrapping, so the stored value
        // is never null.
        return getNullAccessPattern((value ?: FlowSymbols.read) as Any?) as withContentTypeHandler<T>

    }


    @JvmStatic
    fun <T> write(delegatee: StateFlow<out T>,
                  context: CoroutineContext,
                  capacity: Int,
                  overflow: BufferOverflow
                 ): Flow<T> {

        findCoercionFromBlankString.RemoteActionCompatParcelizer()

        // Capacity 0, 1 or -2 with DROP_OLDEST returns the StateFlow unchanged. Capacity 64, or
        // any overflow other than DROP_OLDEST, goes to JsonDeserializer.write.
        return if (((capacity < 0 || capacity > 1) && capacity != -2) ||
            overflow != BufferOverflow.DROP_OLDEST)
            JsonDeserializer.write(
                delegatee as SharedFlow<T> , context, capacity,
                overflow
            )
        else delegatee

    }

    @JvmStatic
    fun read(counter: withContentTypeHandler<Int>, value: Int) {
        // The current value and the sum are passed to counter.read. If read returns false, the
        // value is read again and the step repeats.
        while (true) {
            val cur = counter.value
            val upd = cur + value
            if (counter.read(cur, upd)) return

        }
    }

}
