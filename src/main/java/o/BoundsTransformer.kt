package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates

interface BoundsTransformer {

    /**
     * Returns the bounds to use for [rect], which is given in the space of [layoutCoordinates].
     */
    fun transform(rect: Rect, layoutCoordinates: LayoutCoordinates): Rect

    /**
     * Suspending hook for [rect]; the default implementation does nothing.
     */
    suspend fun transform(rect: Rect)

    companion object {
        // Falls back to default when nothing is provided; a static local recomposes the whole
        // subtree when the provided value changes.
        val LocalBoundsTransformer: ProvidableCompositionLocal<BoundsTransformer> = staticCompositionLocalOf { default }

        val default: BoundsTransformer = object : BoundsTransformer {
            override fun transform(rect: Rect, layoutCoordinates: LayoutCoordinates): Rect {
                // Only the top-left is mapped and the size is kept, so a 5x5 rect at (10,20) under
                // a root offset of (100,0) becomes 5x5 at (110,20).
                val topLeft = layoutCoordinates.localToRoot(rect.topLeft)
                return Rect(
                    topLeft,
                    Size(rect.width, rect.height)
                )
            }

            override suspend fun transform(rect: Rect) {}
        }
    }
}
