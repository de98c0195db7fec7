/*
 * Loads a helper class through nextLongValue.write, invokes its static three-string method on the
 * inputs, then passes the resulting string and the map with base's instance to `instance$22`,
 * wrapped by ParcelableVolumeInfo.IconCompatParcelizer.
 */
package o

import android.graphics.Color
import android.view.KeyEvent
import android.view.View

@JvmOverloads
suspend fun fetchWithKeyEvent(first: String, second: String, third: String, base: EventActivator, map: Map<*, *>): Any? {
    // The array order must match the three String parameters of the reflective method.
    val os = arrayOf<String?>(first, second, third)
    var s2: String
    // Builds the request URL through a reflectively loaded helper class
    try {
        s2 = (nextLongValue.write(
            View.resolveSizeAndState(0, 0, 0) + 32,
            KeyEvent.keyCodeFromString(""),
            ((-16777216 - Color.rgb(0, 0, 0)).toChar())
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
        `instance$22`(null, instance1, s2, map)
    )
}
