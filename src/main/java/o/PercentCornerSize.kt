package o

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * [CornerSize] represented through percentage; 0f corresponds to a square corner,
 * while 50f corresponds to a fully rounded pill corner
 *
 * @property size Size in percentage
 */
class PercentCornerSize(percent: Float) : CornerSize {
    // Percentage taken from the constructor argument
    private val size = percent

    /**
     * The radius is the given percentage of the shorter side. For example, at 50% a 200×80 shape
     * gets 80 × 0.5 = 40 px, which gives a full pill end.
     */
    override fun toPx(shapeSize: Size, density: Density): Float =
        shapeSize.minDimension * (size / 100.0f)

    override fun toString(): String = "CornerSize(size = $size%)"

    /**
     * Instances compare equal when their percentage sizes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
