/*
 * Strokes a right-pointing chevron scaled to the current bounds each time it is drawn, with the
 * colour, alpha and colour filter all held by one shared Paint.
 */
package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The disclosure indicator of a row: a chevron pointing right, in the given colour. */
class DisclosureChevronDrawable(color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color; style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The stroke width follows the bounds: at the 24 px intrinsic size it is 3 px.
        paint.strokeWidth = b.width() / 8f
        canvas.drawPath(Path().apply {
            // For 24 by 24 bounds at the origin, the path runs from (8.4, 4.8) to (15.6, 12) and
            // back to (8.4, 19.2).
            moveTo(b.left + b.width() * 0.35f, b.top + b.height() * 0.2f)
            lineTo(b.left + b.width() * 0.65f, b.exactCenterY())
            lineTo(b.left + b.width() * 0.35f, b.top + b.height() * 0.8f)
        }, paint)
    }

    override fun getIntrinsicWidth() = 24

    override fun getIntrinsicHeight() = 24

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
