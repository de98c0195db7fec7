/*
 * Filters analytics events and fans them out from one shared instance. dispatch drops null or
 * unnamed events and, when the active event's user opts out of tracking, all events; route then
 * sends survivors to the sink, the listeners or both, by type. initialize adds the log listener
 * and starts every listener, and flushListeners stops and removes them all. onEvent pairs two
 * calls carrying equal-hash timed events and routes the event with the time between them in whole
 * seconds.
 */
package o

import android.content.Context
import android.util.SparseArray
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

class AnalyticsDispatcher private constructor() {
    private var allowed = false
    var pendingEvent: PendingTimedEvent? = null
    var events: SparseArray<AnalyticsEntry> = SparseArray()
    var label: String? = null
    var name: String? = null
    private var listeners = ArrayList<AnalyticsObserver>()

    private var eventListener = LogAnalyticsListener()
    private var sink = AnalyticsSink()

    companion object {
        private val holder: AnalyticsDispatcher = AnalyticsDispatcher()

        @JvmStatic
        fun getInstance(): AnalyticsDispatcher {
            return holder
        }

        @JvmStatic
        fun isValid(event: AnalyticsEvent?): Boolean {
            if (event != null) {
                if (event.eventName.isEmpty()) {
                    Logger.warn("AnalyticEvent Name is empty")
                    return false
                }
            } else {
                Logger.warn("AnalyticEvent is NULL")
                return false
            }

            return true
        }

        @JvmStatic
        fun isDoNotTrack(): Boolean {
            // True only when there is an active event whose user has the do-not-track flag set;
            // with no active event or no user, tracking is allowed.
            return (
                    if (AppComponents.repository.hasActiveEvent) {
                        AppComponents.repository.activeEvent.user?.isDoNotTrack == true
                    } else {
                        false
                    }
                    )
        }
    }

    fun initialize(context: Context?): Boolean {
        if (context != null) {
            allowed = true
            // The log listener is added only once, so repeated initialize calls do not register it
            // twice.
            if (!listeners.contains(eventListener)) {
                listeners.add(eventListener)
            }
            listeners.forEach {
                // Because && short-circuits, once one listener's start returns false, later
                // listeners are not started.
                allowed = allowed && it.start(context)
            }
        } else {
            return false
        }
        return allowed
    }

    fun flushListeners(): Boolean {
        var out = true
        listeners.forEach {
            // Once one stop returns false, later listeners are not stopped, yet clear removes them
            // all; a later initialize re-adds the log listener.
            if (!out || !it.stop()) out = false
        }
        listeners.clear()

        return out
    }

    fun dispatch(event: AnalyticsEvent?): Boolean {
        if (!isValid(event) || isDoNotTrack()) return false
        route(event!!)
        return true
    }

    fun onEvent(event: TimedEvent) {
        val hash = event.hashCode()
        // An untracked hash opens a new timing: any pendingEvent is first closed out with its own
        // elapsed time, then the new event is stored and its timer started.
        if (events.indexOfKey(hash) < 0) {
            pendingEvent?.let { pending ->
                val diffInSeconds = ElapsedTimeTracker.takeElapsedMillis(pending.hashCode().toString()) / 1000
                if (pending.RemoteActionCompatParcelizer != null && diffInSeconds != 0L) {
                    (pending.RemoteActionCompatParcelizer as DurationProperty).`MediaBrowserCompat$ItemReceiver` = diffInSeconds
                    route(pending)
                }
            }
            pendingEvent = null
            events.put(hash, event)
            ElapsedTimeTracker.start(hash.toString())
        } else {
            // A second call with the same hash ends the timing, removes the entry and routes the
            // event without dispatch's validity and do-not-track checks.
            val tracked = events.get(hash) as TimedEvent
            events.delete(hash)
            val diffInSeconds = ElapsedTimeTracker.takeElapsedMillis(tracked.hashCode().toString()) / 1000
            if(tracked.RemoteActionCompatParcelizer != null && diffInSeconds != 0L) {
                (tracked.RemoteActionCompatParcelizer as DurationProperty).`MediaBrowserCompat$ItemReceiver` = diffInSeconds
                route(tracked)
            }
        }
    }

    /**
     * PrireRoAnalyticsEvent goes only to the sink and skips listeners; NavScreenEvent goes to the
     * sink in wrapped form and also to every listener.
     */
    fun route(event: AnalyticsEvent) {
        if (event is PrireRoAnalyticsEvent) {
            sink.send(event)

            return
        } else if (event is NavScreenEvent) {
            sink.send(ScreenViewEvent(event.navDoc!!))
        }

        // An event that is neither of the two types above reaches only the listeners.
        listeners.forEach {
            it.track(event)
        }
    }
}
