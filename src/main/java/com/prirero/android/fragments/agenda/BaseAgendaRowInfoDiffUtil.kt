package com.prirero.android.fragments.agenda

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo

/** Rows are the same item when their ids match, and unchanged when what they show matches too. */
class BaseAgendaRowInfoDiffUtil : DiffUtil.ItemCallback<BaseAgendaRowInfo>() {
    override fun areItemsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean =
        oldItem.id == newItem.id && oldItem.rowType == newItem.rowType

    override fun areContentsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean =
        oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle &&
            oldItem.start == newItem.start && oldItem.end == newItem.end
}
