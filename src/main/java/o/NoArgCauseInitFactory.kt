/*
 * Uses the no-argument constructor, then attaches the original via initCause; any failure returns
 * null.
 */
package o

import java.lang.reflect.Constructor

class NoArgCauseInitFactory(private val constructor: Constructor<*>) : (Throwable) -> Throwable? {
    override fun invoke(error: Throwable): Throwable? = runCatching {
        (constructor.newInstance() as Throwable).apply {
            initCause(error)
        }
    }.getOrNull()
}
