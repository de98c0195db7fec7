/*
 * A generic RecyclerView adapter whose holders are created and filled by the inflater of the nav
 * doc it was built with. Rows are kept in list. getItemCount and onBindViewHolder read
 * visibleList, which returns list unless a subclass overrides it. Before both creating and
 * binding, the inflater's node is set to the nav theme directive, which is looked up once from
 * ThemeHelper and then cached. addAll and clear change list without notifying the RecyclerView, so
 * callers must call a notify method themselves.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import o.RowInflater as BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.util.ArrayList

/**
 * RecyclerView.Adapter rendering rows through the nav doc's inflater.
 * <I> Items managed by the adapter
 * <VH> ViewHolder to inflate/bind to
 */

open class ListRecyclerAdapter<ND : RenderableNavDoc, VH : BaseRowInflater.IconCompatParcelizer, I : BaseRowInfo>(
    val navDoc: ND
) : RecyclerView.Adapter<VH>() {

    /**
     * This is a cache, and null means it has not been looked up yet. If the lookup itself returns
     * null, it is repeated on every call.
     */
    private var navThemeDirective: JsonNode? = null
    protected var list: MutableList<I> = ArrayList()
    private var itemClickListener: OnItemClickListener? = null

    open val initialValues: List<I>
        get() = list
    open val visibleList: List<I>
        get() = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The inflater belongs to navDoc rather than to this adapter, so node is set again before
        // each create and bind instead of once.
        navDoc.inflater.apply {
            this.node = this@ListRecyclerAdapter.getNavThemeDirectives()
            // This is an unchecked cast, so VH must match the holder type the inflater actually
            // builds.
            return this.IconCompatParcelizer(this.AudioAttributesCompatParcelizer(parent)) as VH
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Positions index visibleList, as getItemCount does, so a subclass that filters rows stays
        // consistent with what is bound.
        visibleList[position].let { info ->
            navDoc.inflater.apply {
                this.node = this@ListRecyclerAdapter.getNavThemeDirectives()
                read(holder, info)
                IconCompatParcelizer(holder, info)
                // The listener is checked at bind time, so setting one affects only rows bound
                // after that.
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener { itemClickListener!!.onItemClick(info) }
                }
            }
        }
    }

    override fun getItemCount() = visibleList.size
    /**
     * This checks list rather than visibleList, so a subclass that filters visibleList can report
     * not empty while showing no rows.
     */
    open fun isEmpty() = list.isEmpty()
    open fun clear() = list.clear()
    /**
     * Rows are appended without a notify call, so the RecyclerView shows them only after the
     * caller notifies it.
     */
    open fun addAll(list: List<I>) {
        this.list.addAll(list)
    }

    open fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    protected open fun getNavThemeDirectives(): JsonNode? {
        if (navThemeDirective == null) navThemeDirective = ThemeHelper.instanceSync.theme.getNav(navDoc)
        return navThemeDirective
    }

    interface OnItemClickListener {
        fun onItemClick(rowInfo: BaseRowInfo)
    }

}
