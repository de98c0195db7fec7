package o

import android.content.Context

/**
 * The dispatcher's built-in listener: writes each event routed to the listeners (nav events and
 * the like) to the app's log, with the event and person it belongs to.
 */
class LogAnalyticsListener : AnalyticsObserver {

    override fun start(context: Context): Boolean = true

    override fun track(options: AnalyticsEvent): Boolean {
        val location = options.read()
        Logger.log("analytics: %s (event %s, person %s)", options.eventName,
            location?.RemoteActionCompatParcelizer(), location?.IconCompatParcelizer())
        return true
    }

    override fun stop(): Boolean = true
}
