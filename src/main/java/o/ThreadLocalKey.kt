/*
 * A context key identified by the ThreadLocal it wraps: keys holding equal ThreadLocals are equal
 * and hash alike, so they match the same context element.
 */
package o

import kotlin.coroutines.CoroutineContext

class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<findValues<*>> {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is ThreadLocalKey && threadLocal == other.threadLocal
  }

  override fun hashCode(): Int = threadLocal.hashCode()

  override fun toString(): String = "ThreadLocalKey(threadLocal=$threadLocal)"
}
