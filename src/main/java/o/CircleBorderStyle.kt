/*
 * Holds circle border stroke width in dp and color, defaulting to two and black.
 */
package o

import android.graphics.Color

data class CircleBorderStyle(
    val strokeWidthInDp: Int = 2,
    val borderColor: Int = Color.BLACK
)
