/*
 * Shows the wrapped popup menu on every click, whichever view was clicked.
 */
package o

import android.view.View
import android.widget.PopupMenu

class PopupMenuClickListener(private val popupMenu: PopupMenu) : View.OnClickListener {
    override fun onClick(view: View?) {
        popupMenu.show()
    }
}
