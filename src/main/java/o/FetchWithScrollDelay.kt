/*
 * Loads a helper class through nextLongValue.write, invokes its static two-string write method,
 * then passes the resulting string and the map with base's instance to `instance$19`, wrapped by
 * ParcelableVolumeInfo.IconCompatParcelizer.
 */
package o

import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration

@JvmOverloads
suspend fun fetchWithScrollDelay(first: String, second: String, base: EventActivator, map: Map<*, *>): Any? {
    // The array order must match the two String parameters of the reflective method.
    val os = arrayOf<String?>(first, second)
    var s2: String
    // Builds the request URL through a reflectively loaded helper class
    try {
        s2 = (nextLongValue.write(
            (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 31),
            ViewConfiguration.getScrollDefaultDelay() shr 16,
            (KeyEvent.keyCodeFromString("")).toChar()
        ) as Class<*>).getMethod(
            "write",
            String::class.java,
            String::class.java
        ).invoke(null, *os) as String
    } catch (e: Throwable) {
        // Method.invoke wraps thrown exceptions, so the real cause is rethrown to callers.
        throw e.cause ?: e
    }
    // One instance supplies both the write field and the next argument.
    val instance1 = base.IconCompatParcelizer()
    return ParcelableVolumeInfo.IconCompatParcelizer(
        instance1.write,
        `instance$19`(null, instance1, s2, map)
    )
}
