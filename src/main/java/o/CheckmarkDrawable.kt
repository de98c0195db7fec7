/*
 * Draws a check mark inside a circle, both sized from the shorter side of the bounds so the figure
 * stays round; alpha and colour filter go to both paints.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A checkmark in [checkColor] inside a ring in [ringColor]; with [filled] the ring is a disc of
 * [ringColor]. Missing colours fall back to black and transparent.
 */
open class CheckmarkDrawable(checkColor: Int?, ringColor: Int?, private val filled: Boolean = false) : Drawable() {
    private val check = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = checkColor ?: Color.BLACK; style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ringColor ?: Color.TRANSPARENT; style = if (filled) Paint.Style.FILL else Paint.Style.STROKE }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // 40x20 bounds give radius 10, a check stroke of 2 and a ring stroke of 1.25.
        val radius = minOf(b.width(), b.height()) / 2f
        check.strokeWidth = radius / 5f
        ring.strokeWidth = radius / 8f
        // Pulling the circle in by half the ring stroke keeps the stroke's outer edge inside the
        // bounds; radius 10 draws at 9.375.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius - ring.strokeWidth / 2, ring)
        canvas.drawPath(Path().apply {
            moveTo(b.exactCenterX() - radius * 0.45f, b.exactCenterY())
            lineTo(b.exactCenterX() - radius * 0.1f, b.exactCenterY() + radius * 0.35f)
            lineTo(b.exactCenterX() + radius * 0.5f, b.exactCenterY() - radius * 0.3f)
        }, check)
    }

    /**
     * Unlike CheckMarkDrawable, the natural size is 24 raw pixels, not converted from dp.
     */
    override fun getIntrinsicWidth() = 24

    override fun getIntrinsicHeight() = 24

    override fun setAlpha(alpha: Int) {
        check.alpha = alpha
        ring.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        check.colorFilter = colorFilter
        ring.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
