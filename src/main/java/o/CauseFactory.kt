/*
 * Creates a throwable whose constructor takes the original as cause; any failure gives null.
 */
package o

import java.lang.reflect.Constructor

class CauseFactory(private val constructor: Constructor<*>) : (Throwable) -> Throwable? {
    override fun invoke(error: Throwable): Throwable? = runCatching {
        constructor.newInstance(error) as Throwable
    }.getOrNull()
}
