package o

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the sticky-header decoration of the list-header library whose adapter interface the
 * app holds as [StickyHeaderAdapter] (no registry serves that library). Each group of rows with
 * the same header id gets its header above its first row, and the header of the group at the top
 * stays drawn there until the next group's header pushes it out.
 */
class StickyHeaderItemDecoration(adapter: StickyHeaderAdapter<*>) : RecyclerView.ItemDecoration() {
    @Suppress("UNCHECKED_CAST")
    private val adapter = adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>
    private val headers = HashMap<Long, RecyclerView.ViewHolder>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = header(parent, position).height
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) continue
            val header = header(parent, position)
            var top = child.top - header.height
            if (i == 0) {
                // The top group's header sticks to the top until the next group's header reaches it.
                top = maxOf(0, if (startsGroup(position)) top else 0)
                val next = (1 until parent.childCount).map { parent.getChildAt(it) }
                    .firstOrNull { startsGroup(parent.getChildAdapterPosition(it)) }
                if (next != null) {
                    val nextTop = next.top - header(parent, parent.getChildAdapterPosition(next)).height
                    top = minOf(top, nextTop - header.height)
                }
            }
            canvas.save()
            canvas.translate(0f, top.toFloat())
            header.draw(canvas)
            canvas.restore()
        }
    }

    private fun startsGroup(position: Int) =
        position == 0 || (position > 0 && adapter.getHeaderId(position) != adapter.getHeaderId(position - 1))

    /** The header view of the row's group, bound for that row and laid out to the list's width. */
    private fun header(parent: RecyclerView, position: Int): View {
        val holder = headers.getOrPut(adapter.getHeaderId(position)) { adapter.onCreateHeaderViewHolder(parent) }
        adapter.onBindHeaderViewHolder(holder, position)
        val view = holder.itemView
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
