/*
 * Contract for values that carry a getContextualType and report emptiness.
 */
package o

interface bufferAsCopyOfValue {
    val type: getContextualType
    fun isEmpty() : Boolean
}
