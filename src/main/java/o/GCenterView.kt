package o

import android.content.Context
import android.util.AttributeSet

/** The centre strip of the note screen's media bar, between its buttons. */
class GCenterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.widget.FrameLayout(context, attrs)
