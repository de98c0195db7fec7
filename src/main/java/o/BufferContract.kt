/*
 * Declares a buffer's sentinel value and its plain and select-based offers.
 */
package o

interface BufferContract<E> {

    fun sentinel(): Any

    fun offer(element: E)

    fun offerSelect(element: E, select: BufferBase.Select): OfferResult
}
