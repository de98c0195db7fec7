package o

import androidx.compose.ui.unit.LayoutDirection

/**
 * Places the children along the main axis with the default arrangement.
 */
object SizeMeasureFunction :
    Function5<Int, IntArray, LayoutDirection, Density, IntArray, Unit> {
    /**
     * Ignores layoutDirection and writes each child's position into outPosition.
     */
    override fun invoke(
        totalSize: Int,
        size: IntArray,
        layoutDirection: LayoutDirection,
        density: Density,
        outPosition: IntArray
    ) =
        SizeSpecs.arrangement.measure(density, totalSize, size, outPosition)
}
