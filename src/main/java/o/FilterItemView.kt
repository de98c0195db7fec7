package o

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A row of the agenda's filter list (`row_agenda_filter_item`): the row itself is the check box
 * that turns its filter on or off.
 */
class FilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs)
