/*
 * Wraps a received value in an inline class whose holder is either the value itself or a Failed
 * marker, and Closed is a Failed that also carries an optional cause. The companion functions take
 * the raw holder, so callers can test and unwrap it without boxing. Any holder that is not Failed
 * counts as a success.
 */
package o

@JvmInline
public value class ChannelReceiveResult<out T> @PublishedApi internal constructor(
  @PublishedApi internal val holder: Any?
) {

  override fun toString(): String =
    when (val h = holder) {
      is ChannelReceiveResult.Closed -> h.toString()        // "Closed(...)"
      else -> "Value($h)"
    }

  public companion object {
    /**
     * One shared Failed instance is returned by failure(), so a plain failure needs no new
     * allocation.
     */
    private val failed = ChannelReceiveResult.Failed()

    public fun failure(): ChannelReceiveResult.Failed = failed

    public fun isSuccess(h: Any?): Boolean = h !is ChannelReceiveResult.Failed

    public fun isClosed(h: Any?): Boolean = h is ChannelReceiveResult.Closed

    public fun getOrNull(h: Any?): Any? =
      if (h is ChannelReceiveResult.Failed) null else h

    /**
     * A Closed holder with a cause rethrows that cause. A plain Failed, or a Closed holder whose
     * cause is null, falls through to IllegalStateException.
     */
    public fun getOrThrow(h: Any?): Any? {
      if (h !is ChannelReceiveResult.Failed) return h
      if (h is ChannelReceiveResult.Closed) h.cause?.let { throw it }
      throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $h")
    }

    public fun exceptionOrNull(h: Any?): Throwable? =
      (h as? ChannelReceiveResult.Closed)?.cause

    public fun <T> fromAny(h: Any?): Any? = h

    public fun <E> of(h: Any?): ChannelReceiveResult<E> = ChannelReceiveResult(h)
  }

  /** Marker for a failed result. */
  public open class Failed {
    override fun toString(): String = "Failed"
  }

  /** Closed channel failure with optional cause */
  public class Closed @PublishedApi internal constructor(
    public val cause: Throwable?
  ) : ChannelReceiveResult.Failed() {
    override fun equals(other: Any?): Boolean = other is ChannelReceiveResult.Closed && cause == other.cause
    override fun hashCode(): Int = cause?.hashCode() ?: 0
    override fun toString(): String = "Closed($cause)"
  }
}
