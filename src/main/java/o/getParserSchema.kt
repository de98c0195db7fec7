/*
 * Defines a buffered byte source that is also a ReadableByteChannel. It exposes its buffer and
 * reads fixed-width integers, decimal and hexadecimal numbers, okio ByteStrings, byte arrays, and
 * strings in UTF-8 or a given charset. It also offers skipping, comparison at an offset, option
 * selection, peeking and an InputStream view. Only the signatures are declared; implementations
 * decide how the buffer is filled.
 */
package o

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

import okio.ByteString

interface getParserSchema : addDeserializers, ReadableByteChannel {

  val buffer: _handleMappingException

  @Throws(IOException::class)
  fun exhausted(): Boolean

  @Throws(IOException::class)
  fun require(byteCount: Long)

  @Throws(IOException::class)
  fun request(byteCount: Long): Boolean

  @Throws(IOException::class)
  fun readByte(): Byte

  @Throws(IOException::class)
  fun readShort(): Short

  @Throws(IOException::class)
  fun readInt(): Int

  @Throws(IOException::class)
  fun readLong(): Long

  @Throws(IOException::class)
  fun readDecimalLong(): Long

  @Throws(IOException::class)
  fun readHexadecimalUnsignedLong(): Long

  @Throws(IOException::class)
  fun readByteString(): ByteString

  @Throws(IOException::class)
  fun readByteString(byteCount: Long): ByteString

  @Throws(IOException::class)
  fun select(options: next): Int

  @Throws(IOException::class)
  fun readByteArray(): ByteArray

  @Throws(IOException::class)
  fun readByteArray(byteCount: Long): ByteArray

  /**
   * Overloads the channel's read(ByteBuffer) with a ByteArray sink.
   */
  @Throws(IOException::class)
  fun read(sink: ByteArray): Int

  @Throws(IOException::class)
  fun readFully(sink: ByteArray)

  @Throws(IOException::class)
  fun readAll(sink: addKeyDeserializers): Long

  @Throws(IOException::class)
  fun readUtf8(): String

  @Throws(IOException::class)
  fun readUtf8(byteCount: Long): String

  @Throws(IOException::class)
  fun readString(charset: Charset): String

  @Throws(IOException::class)
  fun readTo(sink: _handleMappingException, byteCount: Long)

  @Throws(IOException::class)
  fun skip(byteCount: Long)

  @Throws(IOException::class)
  fun rangeEquals(
    offset: Long,
    bytes: ByteString
  ): Boolean

  fun peek(): getParserSchema

  fun inputStream(): InputStream
}
