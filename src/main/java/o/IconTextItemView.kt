/*
 * Builds a framed row from an inflated layout that holds a text label, an optional tinted icon and
 * a divider. The three-argument constructor sets ARGB defaults, overrides them from XML attributes
 * and then applies them to the child views. Each setter updates both its stored field and its
 * view, so the fields always match what is shown.
 */
package o

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.grainger.nssm2020.R

/**
 * Static item that have icon and text
 */
class IconTextItemView : FrameLayout {
    private val textView: TextView
    private val iconView: ImageView
    private val divider: View
    private var text: String? = null
    private var iconRes: Int = 0
    private var textColor: Int
    private var iconColor: Int
    private var dividerColor: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // These defaults stay in place whenever the XML omits the matching attribute, because
        // getColor below falls back to the current field value.
        textColor = 0xDE000000.toInt()
        iconColor = 0xFF4A4A4A.toInt()
        dividerColor = 0xFFE6E6E6.toInt()

        // Inflation must come before the findViewById calls, which look up children that this
        // layout adds to the frame.
        inflate(context, R.layout.button, this)
        this.textView = findViewById(R.id.text)
        this.iconView = findViewById(R.id.icon)
        this.divider = findViewById(R.id.divider)

        //Extract properties from xml layout file
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StaticItemView, 0, 0)
        // Attributes are read by index into the StaticItemView styleable array. With null attrs,
        // as from the one-argument constructor, every read returns its fallback.
        try {
            text = typedArray.getString(3)
            iconRes = typedArray.getResourceId(0, 0)
            textColor = typedArray.getColor(4, textColor)
            iconColor = typedArray.getColor(1, iconColor)
            dividerColor = typedArray.getColor(2, dividerColor)
        } finally {
            // Recycling in finally releases the TypedArray even when a read throws.
            typedArray.recycle()
        }

        textView.text = text
        textView.setTextColor(textColor)
        // Zero means no resource, so the icon is set to GONE and takes no space in the row.
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            iconView.visibility = View.GONE
        }
        divider.setBackgroundColor(dividerColor)
    }

    /**
     * Set text for textView
     * @param text
     */
    fun setText(text: String) {
        this.text = text
        textView.text = text
    }

    /**
     * Set icon drawble resource for iconView
     * @param iconRes
     */
    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        // Unlike the constructor, this applies no tint. The ImageView keeps whatever color filter
        // was last set.
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
        } else {
            iconView.visibility = View.GONE
        }
    }

    /**
     * Set text color
     * @param color
     */
    fun setTextColor(@ColorInt color: Int) {
        textColor = color
        textView.setTextColor(color)
    }

    /**
     * Set color which will be applied to icon
     * @param color
     */
    fun setIconColor(@ColorInt color: Int) {
        iconColor = color
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Set devider color
     */
    fun setDividerColor(@ColorInt color: Int) {
        dividerColor = color
        divider.setBackgroundColor(color)
    }
}
