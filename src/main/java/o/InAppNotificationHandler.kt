/*
 * Turns in-app notification content into an intent that is sent through the local broadcaster.
 */
package o

import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent

internal class InAppNotificationHandler(notificationContent: InAppNotificationContent) : NotificationBase<InAppNotificationContent.InAppNotificationData>(notificationContent) {
    override fun execute() {
        // Only the notification's name and its data go into the intent.
        AppComponents.localBroadcaster.sendBroadcast(
                InAppNotificationIntent(notificationContent.data.notificationName,
                        notificationContent.data.notificationData)
        )
    }
}
