/*
 * Receives Firebase Cloud Messaging pushes, copies their data map into a Bundle, and turns it into
 * one action object whose execute() is called at the end. A payload carrying a json_content string
 * is parsed by NotificationAction.parseContent and routed by its notificationType to a typed
 * handler. A payload without json_content becomes a data-only action built from the raw bundle.
 * Token refreshes update the device status document after the base class has handled the token.
 */
package o

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent

class CloudMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.log("FCM message received ${remoteMessage.data}")

        // Messages with an empty data map produce no action at all; only the log line above runs
        // for them.
        if (remoteMessage.data.isEmpty()) {
            return
        }

        val data = Bundle().apply {
            remoteMessage.data.forEach { (key, value) -> putString(key, value) }
        }

        val notificationContentJson = data.getString("json_content")

        val notificationAction = when (notificationContentJson) {
            null -> DataOnlyNotificationAction(data)
            else -> {
                val notificationContent = NotificationAction.parseContent(notificationContentJson)
                // Unknown or missing types fall back to the raw bundle
                when (notificationContent.notificationType) {
                    // Each cast relies on parseContent returning the content subclass that matches
                    // its notificationType; a mismatch throws ClassCastException here.
                    NotificationType.EVENT_REMOVAL       -> EventRemovalAction(notificationContent as EventRemovalContent)
                    NotificationType.LIVE_APP_SCRIPT     -> LiveAppScriptNotification(notificationContent as LiveAppScriptContent)
                    NotificationType.DISPLAY_MESSAGE     -> HandleNewMessageFromPush(notificationContent as DisplayMessageContent)
                    NotificationType.IN_APP_NOTIFICATION -> InAppNotificationHandler(notificationContent as InAppNotificationContent)
                    else                                 -> UnknownNotification(data)
                }
            }
        }

        notificationAction.execute()
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        DeviceStatus.updateDeviceStatusDocument()
        Logger.log("FCM token received")
    }
}
