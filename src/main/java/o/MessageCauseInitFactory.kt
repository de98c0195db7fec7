/*
 * Creates a throwable from the original's message, then attaches the original via initCause;
 * failures return null.
 */
package o

import java.lang.reflect.Constructor

class MessageCauseInitFactory(private val constructor: Constructor<*>) : (Throwable) -> Throwable? {
    override fun invoke(error: Throwable): Throwable? = runCatching {
        (constructor.newInstance(error.message) as Throwable).apply {
            initCause(error)
        }
    }.getOrNull()
}
