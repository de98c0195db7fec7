/*
 * Subclasses must implement both invoke, from the function type, and handle, each taking a
 * Throwable.
 */
package o

abstract class ThrowableHandler : (Throwable) -> Unit {
    abstract fun handle(exception: Throwable)
}
