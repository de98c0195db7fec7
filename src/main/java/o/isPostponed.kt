/*
 * Counts references to bitmaps, keyed by identity hash code and held through weak references. A
 * bitmap goes to the pool only when its count falls to zero and its entry is evictable. All three
 * overrides lock on this instance, and each one advances an operation counter that triggers
 * purging of entries whose bitmap was garbage collected. On release, the entry is removed and the
 * bitmap passed to the weak memory cache's read, and then a task is posted to the main thread that
 * writes it to the pool.
 */
package o

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

class isPostponed(
    private val weakMemoryCache: requireFragmentManager,
    private val bitmapPool: BitmapCachePool,
    private val logger: `MediaSessionCompat$ResultReceiverWrapper`.IconCompatParcelizer?
) : isInBackStack {
    private val entries = setTextOn<Entry>()
    private var operationCount = 0

    override fun read(bitmap: Bitmap) = synchronized(this) {
        // On first sight, this creates a non-evictable entry with a count of zero and then
        // increments it.
        getOrCreateEntry(System.identityHashCode(bitmap), bitmap).refCount++
        trimEntries()
    }

    override fun RemoteActionCompatParcelizer(bitmap: Bitmap): Boolean =
        synchronized(this) {
            val identityHashCode = System.identityHashCode(bitmap)
            val entry = findEntry(identityHashCode, bitmap)
            if (entry != null) {
                entry.refCount--
                val shouldRecycleBitmap = entry.refCount <= 0 && entry.evictable
                if (shouldRecycleBitmap) {
                    entries.AudioAttributesCompatParcelizer(identityHashCode)
                    weakMemoryCache.read(bitmap)
                    mainHandler.post(RecycleTask(this, bitmap))
                }
                trimEntries()
                return@synchronized shouldRecycleBitmap
            }
            // Unknown bitmaps, or keys that map to a different bitmap, return false without
            // touching the counter.
            return@synchronized false
        }

    override fun read(bitmap: Bitmap, evictable: Boolean) =
        synchronized(this) {
            val identityHashCode = System.identityHashCode(bitmap)
            // An evictable mark only adds a fresh entry when none exists, so an existing flag is
            // left unchanged; a non-evictable mark forces the flag off on a new or existing entry.
            if (evictable) {
                if (findEntry(identityHashCode, bitmap) == null) entries.IconCompatParcelizer(
                    identityHashCode,
                    Entry(WeakReference(bitmap), true)
                )
            } else getOrCreateEntry(identityHashCode, bitmap).evictable = false
            trimEntries()
        }

    // After enough operations, drops entries whose bitmap has been garbage collected.
    private fun trimEntries() {
        // The counter is compared before it is incremented and is never reset, so once it reaches
        // 50, every later call scans all entries.
        if (operationCount++ >= MAX_OPERATIONS) {
            val deadIndices: MutableList<Int> = ArrayList()
            val size = entries.RemoteActionCompatParcelizer()
            for (i in 0 until size) {
                if (entries.AudioAttributesImplApi26Parcelizer(i).bitmapRef.get() == null) deadIndices.add(i)
            }
            for (i in deadIndices.indices) entries.`MediaBrowserCompat$ItemReceiver`(deadIndices[i])
        }
    }

    private fun getOrCreateEntry(key: Int, bitmap: Bitmap): Entry =
        findEntry(key, bitmap) ?: Entry(WeakReference(bitmap), false).also { entries.IconCompatParcelizer(key, it) }

    /**
     * Identity hash codes can collide, so a key counts as found only when its stored reference
     * points to this very bitmap.
     */
    private fun findEntry(key: Int, bitmap: Bitmap): Entry? = entries.IconCompatParcelizer(key)
        ?.takeIf { it.bitmapRef.get() === bitmap }

    class RecycleTask(private val owner: isPostponed, private val bitmap: Bitmap) : Runnable {
        override fun run() {
            recycle(owner, bitmap)
        }
    }

    class Entry(val bitmapRef: WeakReference<Bitmap>, var evictable: Boolean) {
        var refCount: Int = 0
    }

    private companion object {
        private const val MAX_OPERATIONS = 50
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        private fun recycle(owner: isPostponed, bitmap: Bitmap) {
            owner.bitmapPool.write(bitmap)
        }
    }
}
