/*
 * Groups the rows that the base filtering keeps into sticky-header sections. Each row's section
 * comes from sectionOf, and sections lists those sections in the order the rows appear in list.
 * Setting or clearing the header filter calls refilter, and applyFiltering then narrows the base
 * result to the chosen section. Header ids and header text both read visibleList at the given
 * position, so they follow whatever filter is in force.
 */
package com.prirero.android.adapters.recyclerviews

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.StickyHeaderAdapter

/**
 * Rows grouped under section headers, the section of a row being its title's first letter ("#"
 * for anything else). One section can be picked, like a header filter, to show its rows alone.
 */
class GroupedListRecyclerAdapter(navDoc: DecoratedNavDoc) : FilterableListRecyclerAdapter(navDoc),
    StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Section letter whose rows alone are shown, or null to show every row the base filtering
     * keeps.
     */
    private var headerFilter: String? = null

    /** The sections of all rows, in the order the rows come. */
    val sections: Set<String>
        get() = list.mapTo(LinkedHashSet()) { sectionOf(it) }

    fun filterByHeader(header: String) {
        headerFilter = header
        refilter()
    }

    fun resetFilterByHeader() {
        headerFilter = null
        refilter()
    }

    override fun applyFiltering(rows: List<BaseRowInfo>): List<BaseRowInfo> {
        // With no header filter the base result passes through unchanged. Otherwise only rows of
        // the chosen section remain: with header "B", a title of " bolts" is trimmed and
        // uppercased to "B" and kept, while "anchors" gives "A" and is dropped.
        val header = headerFilter ?: return super.applyFiltering(rows)
        return super.applyFiltering(rows).filter { sectionOf(it) == header }
    }

    /**
     * The id is the section's index in sections, which is rebuilt from list on each call rather
     * than from the visible rows. With rows "Apple", "42" and "Bolt", sections is {A, #, B}, so
     * "Bolt" gets id 2 even while "#" is filtered out. Rows of one section share an id, which
     * groups them under one header.
     */
    override fun getHeaderId(position: Int): Long = sections.indexOf(sectionOf(visibleList[position])).toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // 8dp converted to pixels for this screen's density; the left and right sides get twice
        // that.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        val header = TextView(parent.context).apply {
            setPadding(padding * 2, padding, padding * 2, padding)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(Themer.getColorPrimary())
            setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white_90))
        }
        return object : RecyclerView.ViewHolder(header) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = sectionOf(visibleList[position])
    }

    private fun sectionOf(row: BaseRowInfo): String {
        // Leading whitespace is trimmed first. A null or blank title, or one starting with a digit
        // or symbol, falls into "#". Letters are uppercased, so "apple" and "Apple" share section
        // "A".
        val first = row.title?.trim()?.firstOrNull()
        return if (first != null && first.isLetter()) first.uppercaseChar().toString() else "#"
    }
}
