/*
 * Shows a paged agenda in a RecyclerView and uses BaseAgendaRowInfoDiffUtil to compare items as
 * pages arrive. Each row's rowType picks a layout resource, and that resource id also serves as
 * the view type. onCreateViewHolder inflates the layout and wraps it in the holder whose view
 * binding matches it. onBindViewHolder leaves the filling to the row info itself and then sets a
 * click listener. Master rows handle clicks through MasterAgendaRowInfo.onClick with their
 * binding, and other rows go through their actions list.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.Action
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import java.util.HashMap

class AgendaDayRecyclerAdapter : PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    /**
     * Common base type so one adapter can hold all three row kinds. Each subclass binds its
     * layout's view binding when it is constructed.
     */
    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class RegularAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaRegularBinding = RowAgendaRegularBinding.bind(itemView)
    }

    class MasterAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaMasterBinding = RowAgendaMasterBinding.bind(itemView)
    }

    class BannerAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaBannerBinding = RowAgendaBannerBinding.bind(itemView)
    }

    /**
     * The signature matches the bindToViewHolder call made on each row info in onBindViewHolder.
     */
    interface AgendaBinder {
        fun bindToViewHolder(holder: BaseAgendaRowViewHolder?, position: Int)
    }

    /**
     * The layout id is returned as the view type so onCreateViewHolder can inflate it directly.
     * For example, rowType "banner" gives R.layout.row_agenda_banner, and any other unmatched
     * value falls back to the regular layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)!!.rowType) {
        "master" -> {
            R.layout.row_agenda_master
        }
        "banner" -> {
            R.layout.row_agenda_banner
        }
        else -> {
            R.layout.row_agenda_regular
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAgendaRowViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself when it lays out
        // the holder.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // This must mirror the mapping in getItemViewType, because each holder binds its view as
        // one particular layout.
        return when (viewType) {
            R.layout.row_agenda_master -> {
                MasterAgendaViewHolder(view)
            }
            R.layout.row_agenda_banner -> {
                BannerAgendaViewHolder(view)
            }
            else -> {
                RegularAgendaViewHolder(view)
            }
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        val baseInfo = getItem(position)!!
        baseInfo.bindToViewHolder(holder, position)
        // The listener is replaced on every bind and captures this bind's row info, so a recycled
        // holder always acts on the row it currently shows.
        holder.itemView.setOnClickListener {
            // The cast depends on every row with rowType "master" being a MasterAgendaRowInfo,
            // since only that view type produces a MasterAgendaViewHolder.
            if (holder is MasterAgendaViewHolder) {
                (baseInfo as MasterAgendaRowInfo).onClick(holder.binding)
            } else {
                baseInfo.actions?.forEach { map ->
                    Action(HashMap(map))
                }
            }
        }
    }
}
