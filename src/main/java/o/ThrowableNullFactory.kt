/*
 * Always returns null; _at caches it for classes whose field counts differ.
 */
package o

object ThrowableNullFactory : (Throwable) -> Throwable? {
    override fun invoke(error: Throwable) = null as Throwable?
}
