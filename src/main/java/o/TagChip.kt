package o

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A rounded filter tag: filled with its colour and drawn in the selected text colour while
 * selected, outlined in its colour with the default text colour otherwise.
 */
class TagChip(context: Context) : AppCompatTextView(context) {
    private var defaultTextColor = 0
    private var selectedTextColor = 0
    private var color = 0

    init {
        gravity = Gravity.CENTER
        val padding = Dimens.toPx(8)
        setPadding(padding * 2, padding, padding * 2, padding)
    }

    fun setDefaultTextColor(color: Int) {
        defaultTextColor = color
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
    }

    fun setColor(color: Int) {
        this.color = color
    }

    /** Redraws the chip for its selection, then runs onRefreshed if given. */
    fun refreshState(selected: Boolean, onRefreshed: Runnable?) {
        isSelected = selected
        background = GradientDrawable().apply {
            cornerRadius = Dimens.toPx(16f)
            setStroke(Dimens.toPx(1), this@TagChip.color)
            setColor(if (selected) this@TagChip.color else 0)
        }
        setTextColor(if (selected) selectedTextColor else defaultTextColor)
        onRefreshed?.run()
    }
}
