/*
 * MessageData is the payload class that the display_notification subtype fixes for D, so getData
 * on this content returns it without a cast.
 */
package com.prirero.android.services.gcm.content;

import com.prirero.android.models.AppScriptInfo;

/**
 * A chat message push: shown as a notification that runs notificationJsInfo when tapped, or handed
 * to the app script in handleMessageJsInfo.
 */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    /**
     * Only notificationId and message appear in toString; both script infos are left out of the
     * text.
     */
    public static class MessageData implements NotificationContent.NotificationData {
        private String notificationId;
        private MessageInfo message;
        private AppScriptInfo notificationJsInfo;
        private AppScriptInfo handleMessageJsInfo;

        public String getNotificationId() {
            return notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        /**
         * Keeps the logged form short by printing the id and the message info, not the two
         * scripts.
         */
        @Override
        public String toString() {
            return "MessageData(notificationId=" + notificationId + ", message=" + message + ")";
        }
    }
}
