package o

import com.prirero.android.appreload.intents.InAppNotificationIntent

/**
 * Shows an in-app notification that arrived as a signal: its payload (a name and its data, as the
 * post-in-app-notification function takes them) goes to the activity's in-app notification receiver.
 */
object NotificationHandler {
    @JvmStatic
    fun showInAppNotification(payload: Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val data = payload["data"] as? Map<String, Any>
        AppComponents.localBroadcaster.sendBroadcast(InAppNotificationIntent(payload["name"] as? String, data))
    }
}
