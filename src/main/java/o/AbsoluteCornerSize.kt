/*
 * Keeps a fixed corner size that becomes pixels through the density alone, with equality and
 * hashing based on that size.
 */
package o

private class AbsoluteCornerSize(private val size: Float) : CornerSize {
    /**
     * shapeSize is ignored, so every shape gets the same corner.
     */
    override fun toPx(shapeSize: Size, density: Density): Float = density.toPx(size)
    override fun toString(): String = "CornerSize(size = $size.dp)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsoluteCornerSize) return false

        if (!floatEquals(size, other.size)) return false

        return true
    }

    override fun hashCode(): Int = floatHashCode(size)

}
