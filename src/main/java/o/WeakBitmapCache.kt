/*
 * Declares the cache that BitmapMemoryCache hands bitmaps to once they leave its LRU, with lookup,
 * reuse and trim hooks.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface WeakBitmapCache {
    operator fun get(key: MemoryCache.Key): CacheValue?
    operator fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, size: Int)
    fun isReusable(bitmap: Bitmap): Boolean
    fun trimMemory(level: Int)
}
