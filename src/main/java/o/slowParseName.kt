package o

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/** A thin horizontal progress bar that runs until hidden, its bar tinted by the theme. */
class slowParseName @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal) {

    init {
        isIndeterminate = true
    }

    fun setProgressColor(color: Int) {
        ColorStateList.valueOf(color).let {
            progressTintList = it
            indeterminateTintList = it
        }
    }
}
