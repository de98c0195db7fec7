package o

import java.util.concurrent.ConcurrentHashMap

/**
 * Start times kept by key: start(key) records the current time, takeElapsedMillis(key) gives the
 * milliseconds since then and forgets the key (0 when nothing was recorded under it).
 */
object ElapsedTimeTracker {
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(key: String) {
        starts[key] = System.currentTimeMillis()
    }

    @JvmStatic
    fun takeElapsedMillis(key: String): Long =
        starts.remove(key)?.let { System.currentTimeMillis() - it } ?: 0L
}
