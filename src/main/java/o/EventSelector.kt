package o

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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

    /** Told once an event is the active one. */
    fun interface OnEventActive {
        fun onEventActive(event: PrireRoEvent)
    }

    private val waiting = HashMap<String?, MutableList<OnEventActive>>()

    /** Runs listener once event is the active event: now when it already is, else when it becomes active. */
    fun RemoteActionCompatParcelizer(event: PrireRoEvent, listener: OnEventActive) {
        val repository = AppComponents.repository
        if (repository.activeEventOrNull == event) {
            listener.onEventActive(event)
        } else synchronized(waiting) {
            waiting.getOrPut(event.appEIDPID) { mutableListOf() }.add(listener)
        }
    }

    /** The repository made event the active one: the listeners waiting for it run, on the main thread. */
    fun onEventActive(event: PrireRoEvent) {
        val listeners = synchronized(waiting) { waiting.remove(event.appEIDPID) } ?: return
        AudioAttributesCompatParcelizer.launch { listeners.forEach { it.onEventActive(event) } }
    }
}
