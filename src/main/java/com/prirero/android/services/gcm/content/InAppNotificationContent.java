/*
 * Typed payload of an in_app_notification push: a name plus a key/value map kept in arrival order,
 * as LinkedHashMap preserves insertion order.
 */
package com.prirero.android.services.gcm.content;

import java.util.LinkedHashMap;

/**
 * A named in-app notification with its data, passed on to the screens that listen for it.
 */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    public static class InAppNotificationData implements NotificationContent.NotificationData {
        private String notificationName;
        private LinkedHashMap<String, Object> notificationData;

        public String getNotificationName() {
            return notificationName;
        }

        public LinkedHashMap<String, Object> getNotificationData() {
            return notificationData;
        }

        /**
         * Prints the whole data map, so every payload value reaches the text; the class shares its
         * simple name with the Parcelable one in notification.inapp.data.
         */
        @Override
        public String toString() {
            return "InAppNotificationData(notificationName=" + notificationName + ", notificationData=" + notificationData + ")";
        }
    }
}
