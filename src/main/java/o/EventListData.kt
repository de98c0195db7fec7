/*
 * Holds the event rows and invitation categories of an event list; each defaults to an empty list
 * when not given.
 */
package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

data class EventListData(
    val eventsRowInfo: List<EventRowInfo> = mutableListOf(),
    val categories: List<InvitationResponse.Category> = mutableListOf()
) {
    override fun toString(): String {
        return "EventsData(eventsRowInfo=$eventsRowInfo, categories=$categories)"
    }
}
