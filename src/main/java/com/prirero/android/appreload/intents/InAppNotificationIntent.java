package com.prirero.android.appreload.intents;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Local broadcast that fires a named in-app notification with its data; app reload receivers
 * read the name and data back from the extras.
 */
public class InAppNotificationIntent extends Intent {
    public static final String ACTION = "com.prirero.android.IN_APP_NOTIFICATION";
    public static final String EXTRA_NAME = "in_app_notification_name";
    public static final String EXTRA_DATA = "in_app_notification_data";

    public InAppNotificationIntent(String notificationName, Map<String, Object> notificationData) {
        super(ACTION);
        putExtra(EXTRA_NAME, notificationName);
        putExtra(EXTRA_DATA, notificationData == null ? new HashMap<String, Object>() : new HashMap<>(notificationData));
    }
}
