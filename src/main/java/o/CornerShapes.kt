/*
 * CornerShapes builds `size` shapes that use one corner size on all four corners: a shared default
 * built from hitCount(50f), and a new shape per call built from missCount(corner, 0).
 */
package o

object CornerShapes {
    /**
     * The default is built once when the object first loads, and every call to defaultShape()
     * returns that same instance.
     */
    private val shape: size = run {
        val cornerSize: createMatcher = hitCount(50f)
        size(cornerSize, cornerSize, cornerSize, cornerSize)
    }

    @JvmStatic
    fun defaultShape() : size {
        return shape
    }

    @JvmStatic
    fun shapeOf(corner: Float) : size {
        val cornerSize: createMatcher = missCount(corner, 0.toByte())
        return size(cornerSize, cornerSize, cornerSize, cornerSize)
    }
}
