package o

import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The analytics sink: posts each event, as JSON, to the analytics endpoint that the active event's
 * node gave (AnalyticsDispatcher.name; label is the session id); while there is none, events are
 * dropped. Events marked doNotTrack are never sent.
 */
class AnalyticsSink {

    fun send(event: PrireRoAnalyticsEvent) {
        val endpoint = AnalyticsDispatcher.getInstance().name
        if (endpoint.isNullOrEmpty() || event.doNotTrack) return
        AppComponents.scope.launch(Dispatchers.IO) {
            try {
                JsonHttpRequest(endpoint).post(event).close()
            } catch (e: IOException) {
                Logger.warn("Unable to send analytics event %s: %s", event.eventName, e)
            }
        }
    }
}
