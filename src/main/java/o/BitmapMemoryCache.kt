/*
 * Declares a bitmap memory cache with put, get and trimMemory, plus a factory that chooses the
 * implementation from maxSize and the weak cache's concrete type.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface BitmapMemoryCache {

    fun trimMemory(level: Int)

    companion object {
        fun create(weakMemoryCache: WeakMemoryCache, referenceCounter: ReferenceCounter, maxSize: Int, logger: Logger?): BitmapMemoryCache {
            // A maxSize of zero or below gives a weak-only cache when weakMemoryCache is a
            // RealWeakMemoryCache, otherwise EmptyBitmapMemoryCache.
            return if (maxSize > 0) {
                RealBitmapMemoryCache(weakMemoryCache, referenceCounter, maxSize, logger)
            } else {
                if (weakMemoryCache is RealWeakMemoryCache) {
                    WeakOnlyBitmapMemoryCache(weakMemoryCache)
                } else {
                    EmptyBitmapMemoryCache
                }
            }
        }
    }

    fun put(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean)

    fun get(key: MemoryCache.Key): CacheValue?

}
