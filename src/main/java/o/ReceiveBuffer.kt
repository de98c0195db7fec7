/*
 * Declares a buffer's receiving side: suspending and result-wrapped receives, a non-suspending
 * poll, iteration, a select clause and cancellation.
 */
package o

import java.util.concurrent.CancellationException

interface ReceiveBuffer<E> {
    val onReceiveCatching: SelectClause<ChannelResult<E>>

    fun iterator(): ChannelIterator<E>

    fun cancel(cause: CancellationException?)

    suspend fun receive(): E

    suspend fun receiveCatching(): ChannelResult<E>

    fun poll(): E?
}
