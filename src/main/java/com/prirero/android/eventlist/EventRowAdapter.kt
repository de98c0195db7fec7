/*
 * Turns a flat list of event rows into the list the RecyclerView shows. setEvents, applyFilter,
 * filter and removeRow each change one input and then call refresh. refresh filters by search text
 * and the selected filter, splits invitations from installed events, puts a translated header
 * before each non-empty group, redraws everything and tells the listener. Rows other than headers
 * get click and long-click listeners built with this adapter and the row, and onRowClicked and
 * onRowLongClicked pass those taps on to the Listener.
 */
package com.prirero.android.eventlist

import o.GlideImageLoader as ImageLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.databinding.RowEventBinding
import com.prirero.android.databinding.RowEventSectionBinding
import com.prirero.android.databinding.RowInvitationBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import o.AppComponents
import o.EventRowClickListener
import o.EventRowLongClickListener
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The event list's rows: invitations, then installed events, each under a section header, kept to
 * those that pass the selected filter and the search text.
 */
class EventRowAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onAdapterChanged runs at the end of every refresh, after rows has been replaced.
     */
    interface Listener {
        fun onRowClick(view: View, row: EventRowInfo)
        fun onRowLongClick(view: View, row: EventRowInfo)
        fun onAdapterChanged()
    }

    /**
     * The unfiltered input; only rows here can ever become visible.
     */
    private var allRows: List<EventRowInfo> = emptyList()
    /**
     * Headers plus filtered rows. Only refresh replaces this list, and every adapter position
     * indexes into it.
     */
    private var rows: List<EventRowInfo> = emptyList()
    private var filterType = EventListFilterLayout.FilterType.ALL
    private var query = ""

    fun setEvents(events: List<EventRowInfo>, query: String) {
        allRows = events
        this.query = query
        refresh()
    }

    fun applyFilter(type: EventListFilterLayout.FilterType) {
        filterType = type
        refresh()
    }

    fun filter(query: String) {
        this.query = query
        refresh()
    }

    fun removeRow(row: EventRowInfo?) {
        // Drops every row equal to the given one; rows of the same event compare equal, so a newly
        // built row for that event also matches.
        allRows = allRows.filter { it != row }
        refresh()
    }

    private fun refresh() {
        // Read once, so every row is judged against the same instant.
        val now = DateTime.now()
        val visible = allRows.filter { it.matches(query) && passes(it, now) }
        val invitations = visible.filter { it.type == EventRowInfo.Type.INVITATION }
        val events = visible.filter { it.type == EventRowInfo.Type.EVENT }
        // For example, two invitations and three events give seven rows: header, 2 invitations,
        // header, 3 events. With no invitations, the first header is left out.
        rows = ArrayList<EventRowInfo>().apply {
            if (invitations.isNotEmpty()) {
                add(EventRowInfo.section(translate("eventslist.sections.invitations")))
                addAll(invitations)
            }
            if (events.isNotEmpty()) {
                add(EventRowInfo.section(translate("eventslist.sections.other_events")))
                addAll(events)
            }
        }
        // The whole list is redrawn because headers and filtering can shift any position.
        notifyDataSetChanged()
        listener.onAdapterChanged()
    }

    private fun passes(row: EventRowInfo, now: DateTime): Boolean {
        // UNKNOWN_DATE_TIME is compared by identity, so a real date at the epoch still counts as
        // known. A row lacking either date passes only ALL and TESTING.
        val known = row.start !== PrireRoEvent.UNKNOWN_DATE_TIME && row.end !== PrireRoEvent.UNKNOWN_DATE_TIME
        return when (filterType) {
            EventListFilterLayout.FilterType.ALL -> true
            EventListFilterLayout.FilterType.TESTING -> row.stageStatus == EventRowInfo.StageStatus.TESTING
            // Both ends are inclusive: an event starting or ending exactly now counts as ongoing.
            EventListFilterLayout.FilterType.ONGOING -> known && !row.start.isAfter(now) && !row.end.isBefore(now)
            EventListFilterLayout.FilterType.FUTURE -> known && row.start.isAfter(now)
            EventListFilterLayout.FilterType.PAST -> known && row.end.isBefore(now)
        }
    }

    private fun translate(key: String) = AppComponents.translator.translate(key)

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = when (rows[position].type) {
        EventRowInfo.Type.SECTION -> VIEW_TYPE_SECTION
        EventRowInfo.Type.INVITATION -> VIEW_TYPE_INVITATION
        EventRowInfo.Type.EVENT -> VIEW_TYPE_EVENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SECTION -> SectionHolder(RowEventSectionBinding.inflate(inflater, parent, false))
            VIEW_TYPE_INVITATION -> InvitationHolder(RowInvitationBinding.inflate(inflater, parent, false))
            else -> EventHolder(RowEventBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is SectionHolder -> holder.binding.title.text = row.title
            is InvitationHolder -> {
                holder.binding.name.text = row.title
                holder.binding.actcode.text = row.invitation.actcode
            }
            is EventHolder -> bindEvent(holder.binding, row)
        }
        // Headers get no listeners. Views are reused only within one view type, so a header holder
        // never keeps an event row's listener. The position is the one at bind time.
        if (row.type != EventRowInfo.Type.SECTION) {
            holder.itemView.setOnClickListener(EventRowClickListener(this, position, row))
            holder.itemView.setOnLongClickListener(EventRowLongClickListener(this, position, row))
        }
    }

    private fun bindEvent(binding: RowEventBinding, row: EventRowInfo) {
        val event = row.event
        binding.title.text = row.title
        val known = row.start !== PrireRoEvent.UNKNOWN_DATE_TIME && row.end !== PrireRoEvent.UNKNOWN_DATE_TIME
        var formatter = DateTimeFormat.shortDate()
        // Dates print in the event's own zone when it names a valid one; otherwise the formatter's
        // default zone applies.
        row.timeZone?.let { formatter = formatter.withZone(it) }
        // Without both dates, the text is cleared and its container hidden.
        binding.eventDates.text = if (known) formatter.print(row.start) + " - " + formatter.print(row.end) else ""
        binding.llEventDates.visibility = if (known) View.VISIBLE else View.GONE
        // The city is read from the description's venue map, and its line is hidden when the city
        // is missing or empty.
        val city = (event.eventDescription["venue"] as? Map<*, *>)?.get("city") as? String
        binding.eventLocation.text = city
        binding.llEventLocation.visibility = if (city.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A missing first or last name is left out rather than printed, so only a first name gives
        // just that name.
        binding.eventUsername.text = listOfNotNull(event.user?.fName, event.user?.lName).joinToString(" ")
        binding.notInstalledOverlay.visibility = if (event.isActivating) View.VISIBLE else View.GONE
        // ImageUrls.build expects a base ending in a slash, hence the slash after /api/v1.
        ImageLoader.RemoteActionCompatParcelizer(ImageUrls.build(event.nodeUrl + "/api/v1/", event.eid), binding.eventIcon, null, R.drawable.event_placeholder, null, false, true)
    }

    /** Called by a row's click listener. */
    fun onRowClicked(row: EventRowInfo, view: View) = listener.onRowClick(view, row)

    /** Called by a row's long-click listener; the long click is always consumed. */
    fun onRowLongClicked(row: EventRowInfo, view: View): Boolean {
        listener.onRowLongClick(view, row)
        return true
    }

    private class SectionHolder(val binding: RowEventSectionBinding) : RecyclerView.ViewHolder(binding.root)
    private class InvitationHolder(val binding: RowInvitationBinding) : RecyclerView.ViewHolder(binding.root)
    private class EventHolder(val binding: RowEventBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * getItemViewType and onCreateViewHolder both use these, so they must stay distinct.
         */
        const val VIEW_TYPE_SECTION = 0
        const val VIEW_TYPE_INVITATION = 1
        const val VIEW_TYPE_EVENT = 2

        /** The row an event is shown in. */
        @JvmStatic
        fun rowFor(event: PrireRoEvent): EventRowInfo? = EventRowInfo.forEvent(event)
    }
}
