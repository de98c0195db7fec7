/*
 * Coroutine context element that carries an optional, mutable name under its companion Key, so a
 * context holds at most one; equality and hashing depend only on the name.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public class CoroutineName protected constructor() : AbstractCoroutineContextElement(Key) {

    public var name: String? = null

    override fun toString(): String =
            "CoroutineName($name)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false
        return name == other.name
    }

    companion object Key : CoroutineContext.Key<CoroutineName>

    override fun hashCode(): Int = name?.hashCode() ?: 0
}
