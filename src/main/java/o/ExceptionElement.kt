/*
 * Carries a throwable inside a coroutine context, found through the companion Key.
 */
package o

import kotlin.coroutines.CoroutineContext

class ExceptionElement(val exception: Throwable) : CoroutineContext.Element {
  companion object Key : CoroutineContext.Key<ExceptionElement>

  override val key: CoroutineContext.Key<*> = Key
}
