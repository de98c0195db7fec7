package o

import android.content.Context
import android.util.AttributeSet

/** An icon button of the note screen (camera, gallery): an image that takes clicks. */
class IconButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : androidx.appcompat.widget.AppCompatImageView(context, attrs)
