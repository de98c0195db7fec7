package o

import java.util.concurrent.ConcurrentHashMap

/**
 * Start times kept by key: write(key) records the current time, IconCompatParcelizer(key) gives the
 * milliseconds since then and forgets the key (0 when nothing was recorded under it).
 */
object getFilter {
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun write(key: String) {
        starts[key] = System.currentTimeMillis()
    }

    @JvmStatic
    fun IconCompatParcelizer(key: String): Long =
        starts.remove(key)?.let { System.currentTimeMillis() - it } ?: 0L
}
