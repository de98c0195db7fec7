package com.prirero.android.adapters.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo

/**
 * RecyclerView.Adapter over the rows of one nav doc, kept in [list]; subclasses create and bind
 * their holders and theme each row from the nav's theme directives.
 */
abstract class RecyclerModelAdapter<I : RowInfo, VH : RecyclerModelAdapter.ViewHolder>(
    val navDoc: NavDoc
) : RecyclerView.Adapter<VH>() {

    val list: MutableList<I> = ArrayList()

    /** The nav's theme directives, looked up once. */
    val rowDirectives: JsonNode by lazy { ThemeHelper.instanceSync.theme.getNav(navDoc) }

    val lastPosition: Int
        get() = list.size - 1

    val isEmpty: Boolean
        get() = list.isEmpty()

    override fun getItemCount() = list.size

    fun getItem(position: Int): I = list[position]

    fun addItem(position: Int, item: I) {
        list.add(position, item)
        notifyItemInserted(position)
    }

    fun replaceItem(item: I, position: Int) {
        list[position] = item
        notifyItemChanged(position)
    }

    /** Replaces all rows. */
    fun setList(items: List<I>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    /** Gives the row the nav's row background. */
    open fun themeView(holder: VH, data: I) {
        Themer.applyBackground("row", holder.itemView, rowDirectives, ContrastModeColor.Background1)
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
