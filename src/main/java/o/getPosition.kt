package o

/**
 * Working state SyncFragment's string decoder shares between calls: the table position, the key,
 * the current and previous character and the count; the decoder holds the lock while it runs.
 */
object getPosition {
    @JvmField
    val AudioAttributesImplBaseParcelizer = Any()

    @JvmField
    var RemoteActionCompatParcelizer: Int = 0

    @JvmField
    var AudioAttributesCompatParcelizer: Byte = 0

    @JvmField
    var write: Char = '\u0000'

    @JvmField
    var IconCompatParcelizer: Char = '\u0000'

    @JvmField
    var read: Int = 0
}
