/*
 * Logs a notification bundle that matched no known type, using the bundle's text form captured at
 * construction.
 */
package o

import android.os.Bundle

class UnknownNotification(notificationBundle: Bundle) : NotificationAction() {

    private val notification: String = notificationBundle.toString()

    override fun execute() {
        Logger.error("Unknown notification type. GCM data: $notification")
    }

}
