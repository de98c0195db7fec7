package o

import android.content.Intent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.NotificationContent
import kotlinx.coroutines.launch

/**
 * Handles an event removal push: the targeted event (by eid and pid) is deleted from the device.
 * When it was the open event, the app is torn down to the event list, or to the landing page when
 * no event is left.
 */
internal class EventRemovalAction(notificationContent: EventRemovalContent) :
    NotificationBase<NotificationContent.NotificationData>(notificationContent) {

    override fun execute() {
        val eid = notificationContent.eventId
        val pid = notificationContent.personId
        if (eid == null || pid == null) {
            Logger.warn("Malformed event removal push: $notificationContent")
            return
        }
        actionScope().launch(errorHandler()) {
            val dao = repository.database.prireRoDao()
            val event = dao.getEvent(eid, pid) ?: return@launch
            dao.deleteEvent(event)
            if (event.activeEvent) {
                val remaining = dao.getEventCount() ?: 0
                val intent = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
                    .putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", remaining == 0)
                AppComponents.localBroadcaster.sendBroadcast(intent)
            }
        }
    }
}
