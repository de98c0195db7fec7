package o

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope

/** Finds the installed event the app opens: at start, and for a notification's target. */
class EventSelector {
    /** The scope the look-ups run in. */
    val AudioAttributesCompatParcelizer: CoroutineScope = AppComponents.scope

    private val events get() = AppComponents.prireRoDB.AudioAttributesImplBaseParcelizer()

    /** The event that was open when the app last stopped, reopened at start. */
    suspend fun startEvent(): PrireRoEvent? = events.getActiveEvent()

    /** Whether any event is installed, so that the event list has something to show. */
    suspend fun hasInstalledEvents(): Boolean = (events.getEventCount() ?: 0) > 0

    /** The installed event of this event and person, if it still exists. */
    suspend fun find(eid: String, pid: String): PrireRoEvent? = events.getEvent(eid, pid)
}
