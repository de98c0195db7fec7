/*
 * Draws a round-capped green check mark that scales with its bounds and reports 24dp as its
 * natural size.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A check mark stroked across its bounds, shown on the agenda rows the user is registered for. */
class CheckMarkDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.rgb(0x2e, 0x7d, 0x32)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The stroke is an eighth of the width, so 24px bounds give a 3px line.
        paint.strokeWidth = b.width() / 8f
        val path = Path().apply {
            // Points are fractions of the bounds: 100x100 bounds at the origin give (20,55), then
            // (42,75), then (80,30).
            moveTo(b.left + b.width() * 0.2f, b.top + b.height() * 0.55f)
            lineTo(b.left + b.width() * 0.42f, b.top + b.height() * 0.75f)
            lineTo(b.left + b.width() * 0.8f, b.top + b.height() * 0.3f)
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because most of the bounds stay unpainted.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = DeviceUtils.dpToPx(24f).toInt()

    override fun getIntrinsicHeight(): Int = DeviceUtils.dpToPx(24f).toInt()
}
