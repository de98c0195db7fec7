/*
 * Custom checkable chip that draws a stroked rounded outline, a fill, one line of centred text and
 * an icon, all driven by a float check progress from 0 to 1. onMeasure builds the text layout and
 * content height that onDraw and the outline provider read, so drawing depends on a prior measure
 * pass. refreshState animates check towards a target, while setChecked and toggle jump straight to
 * it. init reads the styled attributes and throws when required ones are missing.
 */
package o

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.Checkable
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation

import com.grainger.nssm2020.R

/**
 * Checked state is the float check rather than a boolean, so partial values are drawn during
 * animation.
 */
class TagChip @JvmOverloads constructor(
     context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : View(context, attr, defStyle), Checkable {

    class Tag(value: Int, label: String){
        var value: Int = value
        var label : String = label
    }

    /**
     * Drawn last, on top of the content, and fed drawable state and hotspots; its bounds are set
     * in onMeasure.
     */
    private var backgroundDrawable: Drawable
    /**
     * Bounds are centred on the origin, so translating to a point draws the icon centred there and
     * scaling about 0,0 scales it about its centre.
     */
    private var icon: Drawable
    private var fillPaint: Paint
    private var strokePaint: Paint
    private var defaultTextColor = 0
    /**
     * Zero means no blending towards a selected colour.
     */
    private var selectedTextColor = 0
    private var textPaint: TextPaint
    private lateinit var textLayout: StaticLayout
    /**
     * Progress from 0 (unchecked) to 1 (checked); intermediate values appear only while animating.
     */
    private var check: Float = 0f
    /**
     * Whether the icon slot is reserved in measure and draw; set from attribute 12 in init.
     */
    private var openSign = true
    private var text: CharSequence = ""

    private var typeface: Typeface = Typeface.DEFAULT
    private var padding: Int
    private var animator: ValueAnimator? = null
    /**
     * Padded text height from onMeasure; the view may be taller, with content centred vertically
     * inside it.
     */
    private var contentHeight = 0

    private val interpolator: Interpolator =
        AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)

    /**
     * One colour serves both fill and outline stroke; an unchanged colour skips the redraw.
     */
    fun setColor(color: Int) {
        if (this.color != color) {
            this.color = color
            fillPaint.color = color
            strokePaint.color = color
            postInvalidateOnAnimation()
        }
    }

    private var color: Int = 0

    fun setSelectedTextColor(value: Int) {
        selectedTextColor = value
        // The icon is mutated before tinting so the tint does not reach other users of the same
        // resource drawable; zero leaves the previous tint in place.
        if (value != 0) icon.mutate().setTint(value)
    }

    fun setDefaultTextColor(value: Int) {
        // Takes effect at the next draw, because onDraw reads it when picking the text colour.
        defaultTextColor = value
    }

    private var cornerRadius = 0f

    fun setTypeface(value: Typeface) {
        if (typeface != value) {
            typeface = value
            textPaint.typeface = value
            requestLayout()
            postInvalidateOnAnimation()
        }
    }

    fun setText(value: CharSequence) {
        text = value
        contentDescription = value
        // The new text is shown only after a re-measure rebuilds textLayout.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fixed width besides the text: four paddings, two stroke widths and the icon width.
        // Example: padding 8, stroke 1.5 and icon 24 give 32 + 3 + 24 = 59.
        var baseSize = padding.shl(2) +
                (strokePaint.strokeWidth * 2f).toInt() +
                if (openSign) icon.intrinsicWidth else 0

        // Width left for the text; UNSPECIFIED falls back to 1000 px, and a negative remainder is
        // clamped to 0.
        val maxWidth = when (View.MeasureSpec.getMode(widthMeasureSpec)) {
            View.MeasureSpec.AT_MOST -> (View.MeasureSpec.getSize(widthMeasureSpec) - baseSize).toFloat()
            View.MeasureSpec.UNSPECIFIED -> 1000f
            View.MeasureSpec.EXACTLY -> (View.MeasureSpec.getSize(widthMeasureSpec) - baseSize).toFloat()
            else -> 1000f
        }.coerceAtLeast(0f)

        val text = this.text
        val paint = textPaint
        val alignment = Layout.Alignment.ALIGN_CENTER
        // Both branches lay the text out centred in maxWidth, ellipsized at the end; the builder
        // also caps it to one line.
        textLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxWidth.toInt())
            builder.setAlignment(alignment)
            builder.setLineSpacing(0f, 1f)
            builder.setIncludePad(true)
            builder.setMaxLines(1)
            builder.setEllipsize(TextUtils.TruncateAt.END)
            builder.build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                text,
                0,
                text.length,
                paint,
                maxWidth.toInt(),
                alignment,
                1.0f,
                0.0f,
                true,
                android.text.TextUtils.TruncateAt.END,
                maxWidth.toInt()
            )
        }

        contentHeight = padding + textLayout.height + padding
        // Widest line width. Half the unused text width is added only when the text is at least
        // that wide. Example: maxWidth 200 and text 120 give margin 40, so 59 + 120 + 40 = 219;
        // text 50 gives margin 75, which is not added.
        val layoutWidth = maxLineWidth(textLayout)
        baseSize += layoutWidth
        val layoutMargin = (maxWidth.toInt() - layoutWidth) / 2
        if (layoutWidth >= layoutMargin) {
            baseSize += layoutMargin
        }

        // Height never drops below the suggested minimum; any extra height is handled by centring
        // in onDraw and the outline.
        setMeasuredDimension(
            baseSize, contentHeight.coerceAtLeast(suggestedMinimumHeight)
        )
        // Bounds cover only the content band; onDraw draws the background inside its vertical
        // translation, so it lines up with the centred content.
        backgroundDrawable.setBounds(0, 0, baseSize, contentHeight)
        // Outline matches the centred content band, and its radius is capped at half the content
        // height; clipToOutline from init clips all drawing to it.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val cornerRadius = cornerRadius.coerceAtMost(contentHeight / 2f)
                val top =
                    ((view.height - contentHeight) / 2).coerceAtLeast(0)
                outline.setRoundRect(0, top, view.width, top + contentHeight, cornerRadius)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Vertical offset that centres the content band when the view is taller than
        // contentHeight.
        val offset = ((height - contentHeight) / 2f).coerceAtLeast(0f)
        canvas.withTranslation(y = offset) {
            val width = this@TagChip.width
            val outlineWidth = strokePaint.strokeWidth
            // Half the icon width, used as the icon's radius.
            val max = icon.intrinsicWidth / 2f
            // Capped by half the height inside the stroke so the stroked corners stay within the
            // content.
            val cornerRadius = cornerRadius.coerceAtMost((contentHeight - outlineWidth) / 2f)
            val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
            // The outline stroke is drawn only until the chip is fully checked.
            if (check < 1) {
                canvas.drawRoundRect(
                    outlineWidth / 2f,
                    outlineWidth / 2f,
                    width.toFloat() - outlineWidth / 2f,
                    contentHeight.toFloat() - outlineWidth / 2f,
                    cornerRadius,
                    cornerRadius,
                    strokePaint
                )
            }
            // Fill circle centred on the icon slot, mirrored in RTL, whose radius grows with check
            // until the outline clip trims it. Example: width 200, stroke 2, half icon 12: radius
            // 14 at 0, 14 + 186 × 0.5 = 107 at 0.5, 200 at 1.
            if (openSign) {
                val size = run {
                    val value = padding + outlineWidth + max
                    if (isRtl) width - value else value
                }
                canvas.drawCircle(
                    size, contentHeight / 2f,
                    (outlineWidth + max) + (width - (outlineWidth + max)) * check, fillPaint
                )
            } else {
                // Without the icon slot, the whole rounded rectangle is filled at every check
                // value.
                canvas.drawRoundRect(
                    outlineWidth / 2f,
                    outlineWidth / 2f,
                    width.toFloat() - outlineWidth / 2f,
                    contentHeight.toFloat() - outlineWidth / 2f,
                    cornerRadius,
                    cornerRadius,
                    fillPaint
                )
            }
            // Text x position: two paddings plus the stroke, plus an icon-width shift that eases
            // out as check rises (in as check rises in RTL). The centring offset that ALIGN_CENTER
            // adds inside the layout is subtracted.
            val offset2 = {
                val offset = (textLayout.width - maxLineWidth(textLayout)) / 2

                val value = padding * 2f + outlineWidth +
                        (if (openSign)
                            if (isRtl) check * icon.intrinsicWidth
                            else (1 - check) * icon.intrinsicWidth else 0f) -
                        offset
                value
            }
            // Blends from the default to the selected colour in proportion to check, only when a
            // selected colour is set.
            textPaint.color =
                if (selectedTextColor != 0 && check > 0) ColorUtils.blendARGB(
                    defaultTextColor,
                    selectedTextColor,
                    check
                )
                else defaultTextColor
            canvas.withTranslation(
                x = offset2(), y = (contentHeight - textLayout.height) / 2f
            ) {
                textLayout.draw(this)
            }
            // Icon at the end side, scaled from nothing up to full size as check rises.
            if (openSign && check > 0f) {
                val size = {
                    val value = width - outlineWidth - padding - max
                    if (isRtl) width - value else value
                }()
                canvas.withTranslation(size, contentHeight / 2f) {
                    withScale(check, check, 0f, 0f) {
                        icon.draw(this)
                    }
                }
            }
            // Drawn over everything else, inside the same translation as the content.
            backgroundDrawable.draw(this)
        }
    }

    /**
     * Animates check towards the target; when check already equals the target, nothing runs and
     * onEnd is never called.
     */
    fun refreshState(checked: Boolean, onEnd: (() -> Unit)?) {
        val target = if (checked) 1f else 0f
        if (target != check) {
            // Listeners are removed before cancel, because cancel reports an end that would
            // otherwise snap check and fire the earlier onEnd.
            animator?.removeAllListeners()
            animator?.cancel()
            // Starts from the current check, so a reversal mid-animation continues from where it
            // was.
            animator = ValueAnimator.ofFloat(check, target).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    if (check != value) {
                        check = value
                        postInvalidateOnAnimation()
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    // Snaps check to the exact target so isChecked agrees, then runs the callback.
                    override fun onAnimationEnd(animation: Animator) {
                        if (check != target) {
                            check = target
                            postInvalidateOnAnimation()
                        }
                        onEnd?.invoke()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // no-op
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                this.interpolator = this@TagChip.interpolator
                // Checking runs 350 ms and unchecking 200 ms.
                duration = if (checked) 350L else 200L
                start()
            }
        }
    }

    /**
     * Jumps with no animation; removing listeners first stops a running animation's callback from
     * firing.
     */
    override fun setChecked(checked: Boolean) {
        animator?.removeAllListeners()
        animator?.cancel()
        val check = if (checked) 1f else 0f
        if (this.check != check) {
            this.check = check
            postInvalidateOnAnimation()
        }
    }

    /**
     * Exact comparison, so an animation towards checked reports false until it finishes.
     */
    override fun isChecked() = check == 1f

    /**
     * Any non-zero check, including mid-animation, goes to 0. A running animator is left alone, so
     * its later frames keep setting check.
     */
    override fun toggle() {
        val check = if (check == 0f) 1f else 0f
        if (this.check != check) {
            this.check = check
            postInvalidateOnAnimation()
        }
    }

    /**
     * Accepts the background so its invalidations and animations are honoured; init makes this
     * view its callback.
     */
    override fun verifyDrawable(who: Drawable) =
        super.verifyDrawable(who) || who == backgroundDrawable

    /**
     * This method and the next two forward state, jumps and hotspots to the background so it shows
     * touch feedback.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        backgroundDrawable.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        backgroundDrawable.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        backgroundDrawable.setHotspot(x, y)
    }

    /**
     * Width of the widest laid-out line, truncated to whole pixels.
     */
    private fun maxLineWidth(layout: StaticLayout): Int {
        var max = 0f
        for (index in 0 until layout.lineCount) {
            max = max.coerceAtLeast(layout.getLineWidth(index))
        }
        return max.toInt()
    }

    init {
        // 2130969013 is the default style attribute
        val typedArray = context.obtainStyledAttributes(
            attr,
            R.styleable.TagChip,
            2130969013,
            R.style.DefaultFilters
        )

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Missing required attributes make the OrThrow readers throw IllegalArgumentException.
            strokeWidth = typedArray.getDimensionPixelSizeOrThrow(11).toFloat()
            style = Paint.Style.STROKE
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // defaultTextColor is still 0 here; onDraw sets the real colour on every frame.
            color = defaultTextColor
            textSize = typedArray.getDimensionPixelSizeOrThrow(0).toFloat()
            letterSpacing = typedArray.getFloat(7, 0f)
            typeface = this@TagChip.typeface
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        icon = typedArray.getDrawableOrThrow(8).apply {
            setBounds(
                -intrinsicWidth / 2,
                -intrinsicHeight / 2,
                intrinsicWidth / 2,
                intrinsicHeight / 2
            )
        }

        backgroundDrawable = typedArray.getDrawableOrThrow(10).apply {
            callback = this@TagChip
        }

        // Padding has no usable default, so an absent attribute is rejected.
        if (!typedArray.hasValue(2))
            throw IllegalArgumentException("Attribute not defined in set.")

        padding = typedArray.getDimensionPixelSize(
            2, 0
        )

        // No animator exists yet, so this only sets check.
        setChecked(typedArray.getBoolean(3, false))
        val hasIcon = typedArray.getBoolean(12, true)

        // openSign starts true, so layout is requested only when the attribute turns the icon off.
        if (openSign != hasIcon) {
            openSign = hasIcon
            requestLayout()
        }

        cornerRadius = typedArray.getDimension(9, 0f)
        typedArray.recycle()

        // Clips drawing to the outline from onMeasure, which trims the growing fill circle to the
        // chip shape.
        clipToOutline = true
    }
}
