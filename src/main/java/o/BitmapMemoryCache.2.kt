/*
 * Keeps bitmaps in a size-bounded LRU and hands any bitmap leaving it (evicted, removed or
 * replaced) to a weak cache once the reference counter no longer marks it owned. Reads, writes and
 * trims all lock on the cache instance. trimMemory empties or halves the LRU depending on the
 * platform memory level. The file also holds ElfReader, whose readStrings walks the segment table
 * to a dynamic segment, collects its tagged entries and reads matching null-terminated names from
 * the string table, one positional read at a time.
 */
package o

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.util.LruCache
import coil.memory.MemoryCache
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.Collections

/**
 * A memory cache that stores bitmaps in an [LruCache] and hands evicted bitmaps to a [WeakBitmapCache].
 */
internal class BitmapMemoryCache(
    private val weakCache: WeakBitmapCache,
    private val referenceCounter: BitmapReferenceCounter,
    maxSize: Int,
    private val logger: LogPrinter?,
) : BitmapCache {

    private val cache = object : LruCache<MemoryCache.Key, CachedBitmap>(maxSize) {
        // LruCache calls this on eviction, explicit remove and replacement by put. The old bitmap
        // loses one reference and moves to the weak cache only once it is no longer owned.
        override fun entryRemoved(
            evicted: Boolean,
            key: MemoryCache.Key,
            oldValue: CachedBitmap,
            newValue: CachedBitmap?,
        ) {
            referenceCounter.decrement(oldValue.bitmap)
            if (!referenceCounter.isOwned(oldValue.bitmap)) {
                weakCache.set(key, oldValue.bitmap, oldValue.isSampled, oldValue.size)
            }
        }

        override fun sizeOf(key: MemoryCache.Key, value: CachedBitmap) = value.size
    }

    override fun get(key: MemoryCache.Key) = synchronized(this) { cache[key] }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean) {
        synchronized(this) {
            val size = getByteCount(bitmap)
            // A bitmap larger than the whole cache is never stored. If the key was absent, it goes
            // straight to the weak cache. Otherwise the old entry is removed and entryRemoved
            // decides where that old bitmap goes.
            if (size > cache.maxSize()) {
                if (cache.remove(key) == null) {
                    weakCache.set(key, bitmap, isSampled, size)
                }
            } else {
                // The count rises before put, so when the same bitmap replaces itself under this
                // key, the decrement in entryRemoved is offset. put may also evict older entries.
                referenceCounter.increment(bitmap)
                cache.put(key, CachedBitmap(bitmap, isSampled, size))
            }
        }
    }

    override fun trimMemory(level: Int) {
        synchronized(this) {
            val logger = logger
            if (logger != null && logger.level() <= 2) {
                // The log message is built but not emitted.
                "trimMemory, level=$level"
            }
            when {
                // Levels at or above TRIM_MEMORY_BACKGROUND, which include MODERATE and COMPLETE,
                // empty the cache, because trimToSize(-1) removes every entry.
                level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> synchronized(this) { cache.trimToSize(-1) }
                // RUNNING_LOW and RUNNING_CRITICAL halve the cache; for example, 8,000,000 stored
                // units become at most 4,000,000. UI_HIDDEN and RUNNING_MODERATE change nothing.
                level in ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW until ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> synchronized(this) { cache.trimToSize(cache.size() / 2) }
            }
        }
    }

    internal class CachedBitmap(override val bitmap: Bitmap, override val isSampled: Boolean, val size: Int) : CacheValue
    class ElfReader(file: File?) : Closeable, ElfFile {
        private val channel: FileChannel

        init {
            if (file == null || !file.exists()) {
                throw IllegalArgumentException("File is null or does not exist")
            } else {
                val stream = FileInputStream(file)
                this.channel = stream.channel

            }
        }

        override fun close() {
            channel.close()
        }

        fun readStrings(): List<String> {
            channel.position(0)
            val result = mutableListOf<String>()
            channel.position(0)
            val buffer = ByteBuffer.allocate(8)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            val magic = readUInt(buffer, 0L)
            if (magic != 0x464C457FL) {
                throw IllegalArgumentException("Invalid ELF Magic!")
            } else {
                val elf_class = readUByte(buffer, 4L).toInt()
                val elf_endian = readUByte(buffer, 5L).toInt()
                val elf: ElfFile.Header
                // Class byte 1 selects ElfFile32, 2 selects ElfFile64, and any other value throws.
                // An order byte of 2 makes the header big-endian; any other value makes it
                // little-endian.
                if (elf_class == 1) {
                    val big = elf_endian == 2
                    elf = ElfFile32(big, this)
                } else {
                    if (elf_class != 2) {
                        throw IllegalStateException("Invalid class type!")
                    }

                    val big = elf_endian == 2
                    elf = ElfFile64(big, this)
                }

                val cstring_parsing_buffer = ByteBuffer.allocate(8)
                cstring_parsing_buffer.order(if (elf.isBigEndian) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)

                var segments = elf.entryCount
                // When the count field holds 65535, the count is taken from the first section
                // header's sectionCount instead.
                if (segments == 65535L) {
                    val first_section = elf.firstSectionHeader()
                    segments = first_section.sectionCount
                }

                var dynamic_segment: Long = 0
                // Only the first segment of type 2 is used. If there is none, an unmodifiable
                // empty list is returned.
                for (i in 0 until segments) {
                    val segment = elf.segment(i)
                    if (segment.type == 2L) {
                        dynamic_segment = segment.offset
                        break
                    }
                }

                if (dynamic_segment == 0L) {
                    return Collections.unmodifiableList(result)
                }

                val needed = mutableListOf<Long>()
                var offset = dynamic_segment
                var strtab_offset: Long = 0
                var entry: ElfFile.Entry
                var index = 0

                // This is a do-while, so the tag 0 entry that ends the table is read too. Tag 1
                // values are collected in order, and the last tag 5 value is kept.
                do {
                    entry = elf.dynamicEntry(offset, index)
                    if (entry.tag == 1L) {
                        needed.add(entry.value)
                    } else if (entry.tag == 5L) {
                        strtab_offset = entry.value
                    }
                    index++
                } while (entry.tag != 0L)

                if (strtab_offset == 0L) {
                    throw IllegalStateException("String table offset not found!")
                }

                // The table address is virtual and must become a file offset. For example, 0x2000
                // inside a type 1 segment with vaddr 0x1000 and offset 0x800 maps to 0x1800, so a
                // collected value 0x10 is read at 0x1810.
                strtab_offset = vmaToFileOffset(elf, segments, strtab_offset)

                for (addr in needed) {
                    offset = strtab_offset + addr
                    result.add(readCString(cstring_parsing_buffer, offset))
                }

                return result
            }
        }

        /**
         * Reads exactly byteCount bytes from an absolute offset with positional reads, which leave
         * the channel position unchanged. Short reads loop, end of file throws EOFException, and
         * the position is reset for the following get.
         */
        private fun fillBuffer(buffer: ByteBuffer, offset: Long, byteCount: Int) {
            buffer.position(0)
            buffer.limit(byteCount)
            var readOffset: Long = 0
            while (readOffset < byteCount) {
                val read = channel.read(buffer, offset + readOffset)
                if (read != -1) {
                    readOffset += read.toLong()
                } else {
                    throw EOFException()
                }
            }
            buffer.position(0)
        }

        private fun readUByte(buffer: ByteBuffer, offset: Long): Short {
            fillBuffer(buffer, offset, 1)
            return (buffer.get().toInt() and 0xFF).toShort()
        }

        fun readUShort(buffer: ByteBuffer, offset: Long): Int {
            fillBuffer(buffer, offset, 2)
            return buffer.short.toInt() and 0xFFFF
        }

        fun readLong(buffer: ByteBuffer, offset: Long): Long {
            fillBuffer(buffer, offset, 8)
            return buffer.long
        }

        /**
         * Reads until a zero byte, turning each byte value from 0 to 255 into the char with that
         * code. A name with no terminator before end of file ends in EOFException.
         */
        private fun readCString(buffer: ByteBuffer, offset: Long): String {
            val stringBuilder = StringBuilder()
            for (position in offset..Long.MAX_VALUE) {
                val b = readUByte(buffer, position)
                if (b != 0.toShort()) {
                    stringBuilder.append(b.toInt().toChar())
                } else {
                    break
                }
            }
            return stringBuilder.toString()
        }

        fun readUInt(buffer: ByteBuffer, offset: Long): Long {
            fillBuffer(buffer, offset, 4)
            return buffer.int.toLong() and 0xFFFFFFFFL
        }

        companion object {
            /**
             * Returns the file offset of vma within the first type 1 segment whose range from
             * vaddr up to vaddr plus memsz contains it. If no segment matches, it throws
             * IllegalStateException.
             */
            private fun vmaToFileOffset(elf: ElfFile.Header, header_count: Long, vma: Long): Long {
                for (i in 0 until header_count) {
                    val segment = elf.segment(i)
                    if (segment.type == 1L && segment.vaddr <= vma && vma < segment.vaddr + segment.memsz) {
                        return vma - segment.vaddr + segment.offset
                    }
                }
                throw IllegalStateException("Could not map vma to file offset!")
            }
        }
    }

}
