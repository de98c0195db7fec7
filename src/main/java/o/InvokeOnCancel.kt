/*
 * Wraps a handler so that read passes the given cause, which may be null, straight to it.
 */
package o

internal class InvokeOnCancel(
  private val handler: (Throwable?) -> Unit
) : constructType() {

  override fun read(cause: Throwable?) {
    handler.invoke(cause)
  }

  override fun toString() = "InvokeOnCancel[" + handler.javaClass.simpleName + '@' +
    Integer.toHexString(System.identityHashCode(this)) + ']'
}
