/*
 * Builds a throwable from the original's message, with the original as second argument; failures
 * give null.
 */
package o

import java.lang.reflect.Constructor

class MessageAndCauseFactory(private val constructor: Constructor<*>) : (Throwable) -> Throwable? {
    override fun invoke(error: Throwable): Throwable? = runCatching {
        constructor.newInstance(error.message, error) as Throwable
    }.getOrNull()
}
