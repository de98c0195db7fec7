/*
 * Returns null for any throwable; _at caches it when no constructor fits.
 */
package o

object ThrowableNullFactoryDefault : (Throwable) -> Throwable? {
    override fun invoke(error: Throwable) = null as Throwable?
}
