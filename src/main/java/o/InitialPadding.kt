/*
 * Holds four edge paddings; data class equality compares all four values.
 */
package o

data class InitialPadding(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
)
