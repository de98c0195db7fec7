/*
 * Sends analytics events to a tracking URL on the active event's node. track(AnalyticEvent) checks
 * for an active event, a non-empty tracking path, the event type and the doNotTrack flag. It then
 * launches a coroutine that waits the event's delay, maps the event to key-value data and sends
 * it.
 */
package o

import android.content.Context
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrireRoEventTracker @JvmOverloads constructor(
        val repository: EventRepository = AppComponents.repository,
        val service: AnalyticsService = ServiceLocator.analyticsService()
        , private val scope: CoroutineScope = AppComponents.scope,
        private val dispatcher: CoroutineDispatcher = AppDispatchers.io()
) : EventTracker {

    /**
     * This overload does no work and always reports success.
     */
    override fun track(context: Context): Boolean = true

    override fun track(analyticEvent: AnalyticEvent): Boolean {
        val trackingPath: String? = AppConfig.get().trackingPath

        if (repository.activeEvent == null) {
            return false
        }

        // Only PrireRo events not flagged doNotTrack are sent, and only while a tracking path is
        // configured.
        if (trackingPath.isNullOrEmpty() || analyticEvent !is PrireRoAnalyticsEvent || analyticEvent.doNotTrack) {
            return false
        }

        // The true returned below means the send was scheduled, not that it completed.
        scope.launch(dispatcher) {
            delay(analyticEvent.delayMillis)
            // The active event is read again after the delay, and the node URL and path are joined
            // with no separator added.
            val trackingUrl = repository.activeEvent.nodeUrl + trackingPath

            // Jackson's convertValue turns the event's serializable properties into a map for the
            // request body.
            val data = ObjectMapperFactory.getObjectMapper()
                    .convertValue<Map<String, Any?>>(analyticEvent, object : TypeReference<Map<String, Any?>>() {})

            service.send(trackingUrl, data)
        }

        return true
    }

    /**
     * Exposes the given options and layout through PropertySource. duration and tag are mutable
     * and not part of those overrides.
     */
    class Entry(var duration: Long, var tag: Tag?, private val options: PipProperty.Options?, private val layoutSpec: Layout?) : PropertySource {

        override fun options(): PipProperty.Options? = options

        override fun layout(): Layout? = layoutSpec
    }

    override fun isEnabled(): Boolean {
        return true
    }


}
