/*
 * Shows the rows of a DecoratedNavDoc in a RecyclerView, handing view creation and binding to the
 * document's inflater. Before each creation or bind, the inflater is given a navigation node taken
 * from the current theme and kept in a field for later calls. When a click listener is set, each
 * bound row gets a handler that carries that row's item.
 */
package o

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class NavDocAdapter(
    private val navDoc: DecoratedNavDoc
) : BaseRowAdapter<BaseRowInfo>(ItemDiffCallback) {

    interface OnItemClickListener {
        fun onItemClick(rowInfo: BaseRowInfo)
    }

    // Rows are never treated as the same, so every update rebinds them.
    object ItemDiffCallback : ItemComparator<BaseRowInfo>() {
        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) =
            false

        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) =
            false
    }

    /**
     * This is read at bind time, so setting it only affects rows bound after that.
     */
    var clickListener: OnItemClickListener? = null
    private var cachedNode: JsonNode? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast throws if the holder was not created as a NavDocInflater.RowViewHolder, which
        // onCreateViewHolder produces.
        holder as NavDocInflater.RowViewHolder
        val item = getItem(position)

        // With a null inflater the row stays unbound, but the click listener below is still
        // attached.
        navDoc.inflater?.apply {
            this.navNode = navNode()
            bind(holder, item)
            bindDetails(holder, item)
        }

        clickListener?.let { holder.itemView.setOnClickListener(RowClickListener(it, item)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return navDoc.inflater.run {
            navNode = navNode()
            createHolder(inflateView(parent)) as NavDocInflater.RowViewHolder
        }
    }

    /**
     * Returns the stored node if there is one. Otherwise it asks the theme's navigation for this
     * doc and stores the result, so a null result is looked up again on the next call.
     */
    private fun navNode(): JsonNode? = cachedNode ?: ThemeHelper.instance.current().navigation()
        .getNav(navDoc)
        .also { cachedNode = it }

    companion object {
        @JvmStatic
        fun notifyClick(
            onItemClickListener: OnItemClickListener,
            rowInfo: BaseRowInfo
        ) {
            onItemClickListener.onItemClick(rowInfo)
        }
    }
}
