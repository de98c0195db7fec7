package o

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose picture is clipped to rounded corners, or to an oval, with an optional border. */
class getWidth @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var cornerRadius = 0f
        set(radius) {
            field = radius
            invalidate()
        }
    private var oval = false
    private val clip = Path()
    private val bounds = RectF()
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var borderColors: ColorStateList = ColorStateList.valueOf(Color.BLACK)

    fun setBorderColor(color: Int) = setBorderColor(ColorStateList.valueOf(color))

    fun setBorderColor(colors: ColorStateList) {
        borderColors = colors
        invalidate()
    }

    /** The border is drawn inside the clip, so half its stroke shows along the edge. */
    fun setBorderWidth(width: Float) {
        border.strokeWidth = width
        invalidate()
    }

    fun setOval(oval: Boolean) {
        this.oval = oval
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!oval && cornerRadius <= 0f && border.strokeWidth <= 0f) return super.onDraw(canvas)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        if (oval) clip.addOval(bounds, Path.Direction.CW) else clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        if (border.strokeWidth > 0f) {
            border.color = borderColors.getColorForState(drawableState, borderColors.defaultColor)
            canvas.drawPath(clip, border)
        }
        canvas.restoreToCount(saved)
    }
}
