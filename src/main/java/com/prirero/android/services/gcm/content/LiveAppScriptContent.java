package com.prirero.android.services.gcm.content;

import com.prirero.android.models.AppScriptInfo;

/**
 * A live app script for an event: run at once when that event is active, otherwise announced by
 * the inactive-event message and run once the event is opened.
 */
public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    public static class LiveAppScriptsData implements NotificationContent.NotificationData {
        private AppScriptInfo appScriptInfo;
        private MessageInfo nonActiveEventMessage;

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        @Override
        public String toString() {
            return "LiveAppScriptsData(appScriptInfo=" + appScriptInfo + ", nonActiveEventMessage=" + nonActiveEventMessage + ")";
        }
    }
}
