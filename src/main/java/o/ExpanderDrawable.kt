/*
 * Draws a stroked V with round caps and anti-aliasing, scaled to the drawable's bounds. The stroke
 * width and the points are recomputed from the bounds on each draw, so resizing needs no extra
 * state.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The expander of a collapsible section: a chevron pointing down, in the given colour (black without one). */
class ExpanderDrawable(color: Int?) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color ?: Color.BLACK; style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // At the intrinsic 24x24 size this gives a 3-pixel stroke.
        paint.strokeWidth = b.height() / 8f
        canvas.drawPath(Path().apply {
            // For 24x24 bounds at the origin, the points are (4.8, 8.4), (12, 15.6) and (19.2,
            // 8.4).
            moveTo(b.left + b.width() * 0.2f, b.top + b.height() * 0.35f)
            lineTo(b.exactCenterX(), b.top + b.height() * 0.65f)
            lineTo(b.left + b.width() * 0.8f, b.top + b.height() * 0.35f)
        }, paint)
    }

    override fun getIntrinsicWidth() = 24

    override fun getIntrinsicHeight() = 24

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
