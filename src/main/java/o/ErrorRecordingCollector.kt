/*
 * Forwards each value to the delegate and stores any throwable the delegate throws in the shared
 * reference before rethrowing it unchanged.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

class ErrorRecordingCollector<T>(
  private val delegate: FlowCollector<T>,
  private val error: Ref.ObjectRef<Any?>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    try {
      delegate.emit(value)
    } catch (throwable: Throwable) {
      error.element = throwable
      throw throwable
    }
  }
}
