/*
 * Builds its row as a full-width, wrap-height frame holding one centred progress bar, which
 * binders reach through progressIndicator.
 */
package o

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** The footer row of a paged list: a centred progress indicator. */
class LoadStateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {
    // The bar is added to the frame while the holder is built, so every bind finds it already in
    // place.
    val progressIndicator = ProgressBar(parent.context).also {
        (itemView as FrameLayout).addView(it, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
