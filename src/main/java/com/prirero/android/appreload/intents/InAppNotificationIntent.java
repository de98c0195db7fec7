package com.prirero.android.appreload.intents;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Local broadcast that fires a named in-app notification with its data; app reload receivers
 * read the name and data back (see {@link BaseAppReloadReceiver}).
 */
public class InAppNotificationIntent extends Intent {

    public InAppNotificationIntent(String notificationName, Map<String, Object> notificationData) {
        super(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION);
        putExtra(BaseAppReloadReceiver.EXTRA_NOTIFICATION_NAME, notificationName);
        putExtra(BaseAppReloadReceiver.EXTRA_NOTIFICATION_DATA,
                notificationData == null ? new HashMap<String, Object>() : new HashMap<>(notificationData));
    }
}
