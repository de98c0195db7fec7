package com.prirero.android.fragments.paginatedlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.RowInflater as BaseRowInflater

/**
 * The rows of a paginated list, loaded page by page and rendered through the nav doc's row
 * inflater as ListRecyclerAdapter renders a whole list. A tap on a row hands its info to
 * onItemClick.
 */
class PaginatedListAdapter(val navDoc: RenderableNavDoc) :
    PagingDataAdapter<BaseRowInfo, BaseRowInflater.IconCompatParcelizer>(RowDiff) {

    var onItemClick: ((BaseRowInfo?) -> Unit)? = null

    private val navThemeDirectives: JsonNode? by lazy { ThemeHelper.instanceSync.theme.getNav(navDoc) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRowInflater.IconCompatParcelizer =
        navDoc.inflater.run {
            node = navThemeDirectives
            IconCompatParcelizer(AudioAttributesCompatParcelizer(parent))
        }

    override fun onBindViewHolder(holder: BaseRowInflater.IconCompatParcelizer, position: Int) {
        val info = getItem(position)
        holder.itemView.setOnClickListener { onItemClick?.invoke(info) }
        info ?: return
        navDoc.inflater.apply {
            node = navThemeDirectives
            read(holder, info)
            IconCompatParcelizer(holder, info)
        }
    }

    /** Rows are the same document when their ids match, and unchanged when their data is. */
    private object RowDiff : DiffUtil.ItemCallback<BaseRowInfo>() {
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) =
            oldItem.rawData?.get("_id") == newItem.rawData?.get("_id")

        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) =
            oldItem.rawData == newItem.rawData
    }
}
