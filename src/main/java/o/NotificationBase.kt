/*
 * Base notification action that keeps the content its subclasses act on.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent

abstract class NotificationBase<D : NotificationContent.NotificationData> protected constructor(val notificationContent: NotificationContent<D>) : NotificationAction()
