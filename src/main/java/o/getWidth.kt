/*
 * Draws the picture through a clip path that is rebuilt on every draw from the view's size, then
 * strokes that same path as the border when a border width is set. The corner radius, oval and
 * border setters only store the value and invalidate, so the next draw picks them up. The
 * tile-mode setters reapply the current drawable so that a bitmap drawable takes the new modes.
 * The background is shaped separately, through the outline that updateBackgroundAttrs installs.
 */
package o

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose picture is clipped to rounded corners, or to an oval, with an optional
 * border; with [backgroundMutated] its background follows the same shape.
 */
open class getWidth @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var cornerRadius = 0f
    private var oval = false
    private val clip = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var tileModeX: Shader.TileMode? = null
    private var tileModeY: Shader.TileMode? = null
    var backgroundMutated = false
    /**
     * The stroke width also goes to the paint. A stroke is centred on its path, and this path runs
     * along the view's edges, so half of the border lies outside the view.
     */
    var borderWidth = 0f
        set(value) {
            field = value
            borderPaint.strokeWidth = value
            invalidate()
        }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setTileModeX(mode: Shader.TileMode) {
        tileModeX = mode
        setImageDrawable(drawable)
    }

    fun setTileModeY(mode: Shader.TileMode) {
        tileModeY = mode
        setImageDrawable(drawable)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Only bitmap drawables take tile modes. A mode that has not been set yet is passed on as
        // null.
        if (drawable is BitmapDrawable) drawable.setTileModeXY(tileModeX, tileModeY)
        super.setImageDrawable(drawable)
    }

    /** Clips the background to the picture's shape while [backgroundMutated] is set. */
    fun updateBackgroundAttrs(invalidate: Boolean) {
        clipToOutline = backgroundMutated
        // The provider reads oval and cornerRadius only when the outline is computed. The setters
        // call invalidate and not invalidateOutline, so a later shape change reaches the outline
        // only when invalidateOutline runs again.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (oval) outline.setOval(0, 0, view.width, view.height)
                else outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        if (invalidate) invalidateOutline()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setOval(oval: Boolean) {
        this.oval = oval
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // When the view is not oval and the radius is 0 or less, nothing is clipped and no border
        // is drawn, even if borderWidth is set.
        if (!oval && cornerRadius <= 0f) return super.onDraw(canvas)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        if (oval) clip.addOval(bounds, Path.Direction.CW) else clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // Restoring to the saved count drops the clip again, so the border drawn after it is not
        // clipped.
        val saved = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
        if (borderWidth > 0f) canvas.drawPath(clip, borderPaint)
    }
}
