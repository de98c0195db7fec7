/*
 * Loads a helper class through nextLongValue.write, invokes its static three-string method, then
 * passes the resulting string and the map with base's instance to `instance$20`, wrapped by
 * ParcelableVolumeInfo.IconCompatParcelizer.
 */
package o

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils

@JvmOverloads
suspend fun fetchWithMethodPair(first: String, second: String, base: EventActivator, map: Map<*, *>): Any? {
    // Only two inputs exist, so second fills both the second and third parameter slots.
    val os = arrayOf<String?>(first, second, second)
    var s1: String
    // Builds the request URL through a reflectively loaded helper class
    try {
        s1 = (nextLongValue.write(
            TextUtils.indexOf("", '0') + 33,
            Color.red(0),
            (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar()
        ) as Class<*>).getMethod(
            "AudioAttributesCompatParcelizer",
            String::class.java,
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
        `instance$20`(null, instance1, s1, map)
    )
}
