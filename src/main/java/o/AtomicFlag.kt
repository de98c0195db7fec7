/*
 * Holds one process-wide switch, false until set, with atomic reads and writes across threads.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object AtomicFlag {
    private val flag = AtomicBoolean(false)

    @JvmStatic
    fun isEnabled(): Boolean {
        return flag.get()
    }

    @JvmStatic
    fun setEnabled(enability: Boolean) {
        flag.set(enability)
    }
}
