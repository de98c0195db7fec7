/*
 * Loads further pages of a blocks list while the user scrolls. On each scroll it asks the
 * section's StaggeredGridLayoutManager for the last visible position in every span. For any span
 * whose last visible item is the adapter's final item, it passes that block's nextPage to the
 * fragment's loadMore.
 */
package o

import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.BlocksListNavFragment

class BlocksListPaginationListener(
    private val section: BlocksListNavSection,
    private val adapter: BlocksListRecyclerAdapter,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // No page is requested while the fragment reports busy, so scroll events during a load do
        // not start more loads.
        if (section.navFragment!!.isBusy()) {
            return
        }

        try {
            val blocks = adapter.list
            val count = section.layoutManager.spanCount
            val positions = IntArray(count)
            section.layoutManager.findLastVisibleItemPositions(positions)

            for (i in positions.indices) {
                val position = positions[i]
                if (position == adapter.itemCount - 1) {
                    val block = blocks[position]
                    val uri = block.nextPage
                    if (uri != null) {
                        section.navFragment!!.loadMore(uri)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from reading positions or the list is reported rather than thrown, so
            // scrolling carries on.
            Logger.report(e)
        }
    }
}
