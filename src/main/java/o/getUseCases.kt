/*
 * Holds one row or column child's weight, fill flag and cross axis alignment in mutable fields,
 * compared by value so that equal parent data gives equal hashes; the no-argument constructor goes
 * through the byte one to weight 0, fill true and no alignment.
 */
package o

/**
 * Parent data of a row or column child: its weight, whether it fills the weighted space
 * and its cross axis alignment.
 */
class getUseCases private constructor(
    weight: Float,
    fill: Boolean,
    crossAxisAlignment: `CameraInternal$State`?
) {
    @JvmField
    internal var read: Float = weight

    @JvmField
    internal var write: Boolean = fill

    @JvmField
    var AudioAttributesCompatParcelizer: `CameraInternal$State`? = crossAxisAlignment

    constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this(0.0f, true, null)

    constructor() : this(0.toByte())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is getUseCases) {
            return false
        }
        // compareTo rather than != makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // the toBits hash below.
        if (read.compareTo(other.read) != 0) {
            return false
        }
        if (write != other.write) {
            return false
        }
        if (AudioAttributesCompatParcelizer != other.AudioAttributesCompatParcelizer) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val fillHash = if (write) 1 else 0
        return (read.toBits() * 31 + fillHash) * 31 + (AudioAttributesCompatParcelizer?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "RowColumnParentData(weight=$read, fill=$write, crossAxisAlignment=$AudioAttributesCompatParcelizer)"
}
