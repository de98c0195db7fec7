/*
 * A StateFlow whose current value can also be replaced and consumed.
 */
package o

import kotlinx.coroutines.flow.StateFlow

interface MutableValueCollector<T> : StateFlow<T>, ValueCollector<T> {
    override val value: T
    fun replace(oldValue: T, newValue: T): Boolean
    fun consume(value: T)
}
