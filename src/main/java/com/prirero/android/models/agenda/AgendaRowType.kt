package com.prirero.android.models.agenda

import android.view.LayoutInflater
import android.view.ViewGroup
import com.grainger.nssm2020.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter

/** The kinds of agenda rows, each with its row_type and the layout (view type) that shows it. */
enum class AgendaRowType(val typeString: String, val viewType: Int) {
    Master("master", R.layout.row_agenda_master),
    Banner("banner", R.layout.row_agenda_banner),
    Regular("regular", R.layout.row_agenda_regular);

    fun createViewHolder(parent: ViewGroup): AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (this) {
            Master -> AgendaDayRecyclerAdapter.MasterAgendaViewHolder(view)
            Banner -> AgendaDayRecyclerAdapter.BannerAgendaViewHolder(view)
            Regular -> AgendaDayRecyclerAdapter.RegularAgendaViewHolder(view)
        }
    }

    companion object {
        /** Unknown or missing row types are shown as regular rows. */
        fun fromTypeString(type: String?): AgendaRowType = values().find { it.typeString == type } ?: Regular

        fun fromViewType(viewType: Int): AgendaRowType = values().find { it.viewType == viewType } ?: Regular
    }
}
