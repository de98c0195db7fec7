/*
 * Subclasses decide per item updatability and supply its Unit continuations.
 */
package o

import kotlin.coroutines.Continuation

abstract class supportsUpdate<F> {

    abstract fun isUpdatable(item: F): Boolean

    abstract fun getContinuations(item: F): Array<Continuation<Unit>>
}
