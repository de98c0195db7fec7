/*
 * Holds a fixed density and font scale and converts between Dp, pixels and TextUnit with them.
 * Rounding and sp conversion are left to DensityDefaults, and two instances are equal when both
 * floats match.
 */
package o

internal class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density {

    override fun toPx(dp: Dp): Float = dp.value * density

    /**
     * The Int pixel count is divided as a Float, so 5 px at density 2.0 gives 2.5.dp.
     */
    override fun toDp(px: Int): Dp = (px / density).dp

    override fun roundToPx(dp: Dp) = DensityDefaults.roundToPx(this, dp)

    override fun toPx(sp: TextUnit): Float = DensityDefaults.toPx(this, sp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityImpl) return false

        // compareTo makes NaN equal to NaN and 0.0f differ from -0.0f, which matches
        // Float.hashCode.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityImpl(density=$density, fontScale=$fontScale)"
    }
}
