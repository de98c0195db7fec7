package o

import android.content.Context
import android.util.AttributeSet

/** The row naming the session or item a note belongs to; a tap on it opens that parent. */
class NoteParentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.widget.LinearLayout(context, attrs)
