package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.Invitation
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * One row of the event list: a section header, an installed event or an invitation (an event
 * stored with isInvitation, installed by its activation code). Rows of the same event are equal.
 */
class EventRowInfo private constructor(
    val type: Type,
    val title: String,
    private val rowEvent: PrireRoEvent?
) {
    enum class Type { SECTION, INVITATION, EVENT }

    enum class StageStatus { PRODUCTION, STAGING, TESTING }

    val event: PrireRoEvent get() = rowEvent!!

    /** The invitation an invitation row stands for, installed by its activation code. */
    val invitation: Invitation get() = Invitation(event.actCode.orEmpty(), event.eid, event.pid)

    var stageStatus: StageStatus = when {
        rowEvent == null -> StageStatus.PRODUCTION
        rowEvent.isTestEvent -> StageStatus.TESTING
        rowEvent.stage.isNullOrEmpty() || rowEvent.stage.equals("production", true) -> StageStatus.PRODUCTION
        rowEvent.stage.equals("staging", true) -> StageStatus.STAGING
        else -> StageStatus.TESTING
    }

    /** The event's own time zone, or null when it names none (or an unknown one). */
    val timeZone: DateTimeZone? = rowEvent?.timeZoneName?.let { runCatching { DateTimeZone.forID(it) }.getOrNull() }

    /** Start and end from the event description; PrireRoEvent.UNKNOWN_DATE_TIME when absent. */
    val start: DateTime = date("start_date")
    val end: DateTime = date("end_date")

    private fun date(key: String): DateTime {
        val value = rowEvent?.eventDescription?.get(key) ?: return PrireRoEvent.UNKNOWN_DATE_TIME
        return runCatching {
            if (value is Number) DateTime(value.toLong() * 1000, timeZone ?: DateTimeZone.getDefault())
            else DateTime.parse(value.toString()).withZone(timeZone ?: DateTimeZone.getDefault())
        }.getOrDefault(PrireRoEvent.UNKNOWN_DATE_TIME)
    }

    /** True when the title or activation code contains the query, ignoring case. */
    fun matches(query: String): Boolean =
        query.isEmpty() || title.contains(query, true) || rowEvent?.actCode?.contains(query, true) == true

    override fun equals(other: Any?) =
        other is EventRowInfo && other.type == type && other.title == title && other.rowEvent == rowEvent

    override fun hashCode() = (type.hashCode() * 31 + title.hashCode()) * 31 + (rowEvent?.hashCode() ?: 0)

    override fun toString() = "EventRowInfo(type=$type, title=$title, actCode=${rowEvent?.actCode})"

    companion object {
        /** A row for an event: an invitation row when the event is stored as an invitation. */
        @JvmStatic
        fun forEvent(event: PrireRoEvent) =
            EventRowInfo(if (event.isInvitation) Type.INVITATION else Type.EVENT, titleOf(event), event)

        @JvmStatic
        fun section(title: String) = EventRowInfo(Type.SECTION, title, null)

        private fun titleOf(event: PrireRoEvent): String =
            (event.eventDescription["title"] as? String)?.takeIf { it.isNotEmpty() }
                ?: event.eventName.takeIf { it.isNotEmpty() }
                ?: event.eid.orEmpty()
    }
}
