/*
 * A FrameLayout row that inflates its own layout to show an avatar, a name, a description, a
 * divider and an overflow button. The setters update those child views directly, and
 * setOverflowMenu both shows the overflow button and makes a tap on it open the given PopupMenu.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.grainger.nssm2020.R

class UserRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    internal val avatar: ImageView
    internal val name: TextView
    internal val description: TextView
    private val divider: View
    internal val overflow: ImageView

    init {
        inflate(context, R.layout.pdf_user_row, this)

        avatar = findViewById(R.id.avatar)
        name = findViewById(R.id.name)
        description = findViewById(R.id.description)
        divider = findViewById(R.id.divider)
        overflow = findViewById(R.id.overflow)
    }

    fun setAvatar(avatar: Bitmap) {
        this.avatar.setImageBitmap(avatar)
    }

    fun setName(name: String) {
        this.name.setText(name)
    }

    fun setDescription(description: String) {
        this.description.setText(description)
    }

    fun setDividerVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the divider's space in the layout, so the row's height
        // stays the same.
        divider.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    fun setOverflowVisibility(visible: Boolean) {
        // As with the divider, hiding the button keeps its space, so the text does not shift.
        overflow.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    fun setOverflowMenu(popupMenu: PopupMenu) {
        // Calling this makes the button visible even after setOverflowVisibility(false).
        overflow.setVisibility(View.VISIBLE)
        overflow.setOnClickListener(PopupMenuClickListener(popupMenu))
    }
}
