/*
 * Finds one tagged data entry inside a binary laid out as a directory of tagged tables, and hands
 * it to a new metadata object. readMetadata wraps a duplicate of the buffer in BigEndianReader and
 * walks the directory to find one table's offset. It then walks that table's entry list and, for
 * the first entry with an accepted tag, repositions the buffer, switches it to little-endian and
 * passes it to write. Each of the three explicit failure cases throws IOException.
 */
package o

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Each instance builds seven helper values from the same id, six of them paired with different
 * integers; only top and bottom are exposed.
 */
class `SemanticsPropertyKey$1`(@JvmField val id: Any) {
    private val start: `AndroidCanvas$srcRect$2`.read = `AndroidCanvas$srcRect$2`.read(this.id, -2)
    private val absoluteLeft: `AndroidCanvas$srcRect$2`.read = `AndroidCanvas$srcRect$2`.read(this.id, 0)
    @JvmField
    val top: `AndroidCanvas$srcRect$2`.RemoteActionCompatParcelizer = `AndroidCanvas$srcRect$2`.RemoteActionCompatParcelizer(this.id, 0)
    private val end: `AndroidCanvas$srcRect$2`.read = `AndroidCanvas$srcRect$2`.read(this.id, -1)
    private val absoluteRight: `AndroidCanvas$srcRect$2`.read = `AndroidCanvas$srcRect$2`.read(this.id, 1)
    @JvmField
    val bottom: `AndroidCanvas$srcRect$2`.RemoteActionCompatParcelizer = `AndroidCanvas$srcRect$2`.RemoteActionCompatParcelizer(this.id, 1)
    private val baseline: `AndroidCanvas$srcRect$2`.AudioAttributesCompatParcelizer = `AndroidCanvas$srcRect$2`.AudioAttributesCompatParcelizer(this.id)

    internal class BigEndianReader(private val buffer: ByteBuffer) : `SemanticsPropertyKey$1`.Reader {
        init {
            // This sets the order of the wrapped buffer itself, and readMetadata later switches
            // that same buffer to little-endian.
            this.buffer.order(ByteOrder.BIG_ENDIAN)
        }

        @Throws(IOException::class)
        override fun skip(count: Int) {
            (this.buffer as Buffer).position(this.buffer.position() + count)
        }

        override fun position(): Long {
            return buffer.position().toLong()
        }

        @Throws(IOException::class)
        override fun readTag(): Int {
            return buffer.int
        }

        @Throws(IOException::class)
        override fun readUnsignedShort(): Int {
            // Masking keeps the 16-bit value non-negative: a stored 0xFFFF reads as 65535, not -1.
            return buffer.short.toInt() and 0xFFFF
        }

        @Throws(IOException::class)
        override fun readUnsignedInt(): Long {
            // Widening to Long before masking keeps values up to 4294967295 positive.
            return buffer.int.toLong() and 4294967295L
        }
    }

    internal interface Reader {
        @Throws(IOException::class)
        fun readTag(): Int

        @Throws(IOException::class)
        fun skip(count: Int)
        fun position(): Long

        @Throws(IOException::class)
        fun readUnsignedInt(): Long

        @Throws(IOException::class)
        fun readUnsignedShort(): Int
    }

    /**
     * Only start is read; readMetadata builds it from the entry offset plus the table offset.
     */
    internal class Range(val start: Long, private val length: Long)

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        internal fun readMetadata(buffer: ByteBuffer): `SaversKt$AnnotationRangeListSaver$1` {
            // The duplicate has its own position and byte order, so parsing never moves the
            // caller's buffer.
            val data = buffer.duplicate()
            var position: `SemanticsPropertyKey$1`.Reader = `SemanticsPropertyKey$1`.BigEndianReader(data)
            // Skips a 4-byte field, then reads the table count; more than 100 tables is rejected.
            position.skip(4)
            val numTables = position.readUnsignedShort()
            if (numTables > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips the rest of the header, leaving the reader at byte 12, where the 16-byte table
            // records start.
            position.skip(6)
            var i = 0
            var offset: Long = -1
            // Each record is read as tag, 4 skipped bytes, offset and 4 more skipped bytes. The
            // loop stops at the matching tag with offset set. Otherwise it ends with offset -1,
            // which is also the result when numTables is 0.
            while (true) {
                if (i >= numTables) {
                    offset = -1
                    break
                }

                val tag = position.readTag()
                position.skip(4)
                offset = position.readUnsignedInt()
                position.skip(4)
                // 'meta' table
                if (1835365473 == tag) {
                    break
                }
                i++
            }
            if (offset != -1L) {
                // The offset is absolute, so it becomes a relative skip: after the second of three
                // records the reader is at 12+2*16 = 44, and an offset of 200 skips 156 bytes.
                position.skip((offset - position.position()).toInt())
                // Skips 12 table-header bytes, then reads how many 12-byte entries follow.
                position.skip(12)
                val numInterests = position.readUnsignedInt()
                for (j in 0L until numInterests) {
                    val tag = position.readTag()
                    val dataOffset = position.readUnsignedInt()
                    val length = position.readUnsignedInt()
                    // 'Emji' or 'emji' entry
                    if (1164798569 == tag || 1701669481 == tag) {
                        (data as Buffer).position(`SemanticsPropertyKey$1`.Range(dataOffset + offset, length).start.toInt())
                        val info = `SaversKt$AnnotationRangeListSaver$1`()
                        data.order(ByteOrder.LITTLE_ENDIAN)
                        // getInt with an index leaves the position unchanged, so the value read at
                        // 240 is added to 240 (16 gives 256). write receives that sum with the
                        // buffer still at 240.
                        info.write(data.getInt(data.position()) + data.position(), data)
                        return info
                    }
                }
            }
            // Reached when the directory has no matching table or the table lists no accepted
            // entry.
            throw IOException("Cannot read metadata.")
        }
    }
}
