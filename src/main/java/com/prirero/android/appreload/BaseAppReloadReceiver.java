package com.prirero.android.appreload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Receives the app's reload broadcasts: a changed document, an in-app notification (a name with
 * its data) or a notification posted by a web view ({@code webview:notify}, its data under
 * {@code webview:data}, as SignalFunction sends it). Subclasses decide what to reload in
 * {@link #handleReloadIntent(Intent)}.
 */
public abstract class BaseAppReloadReceiver extends BroadcastReceiver {

    public static final String ACTION_DOCUMENT_CHANGED = "com.prirero.android.appreload.DOCUMENT_CHANGED";
    public static final String ACTION_IN_APP_NOTIFICATION = "com.prirero.android.appreload.IN_APP_NOTIFICATION";
    public static final String ACTION_WEBVIEW_NOTIFICATION = "webview:notify";

    public static final String EXTRA_DOCUMENT = "document";
    public static final String EXTRA_NOTIFICATION_NAME = "notification_name";
    public static final String EXTRA_NOTIFICATION_DATA = "notification_data";
    public static final String EXTRA_WEBVIEW_DATA = "webview:data";

    @Override
    public void onReceive(Context context, Intent intent) {
        handleReloadIntent(intent);
    }

    public abstract void handleReloadIntent(Intent intent);

    protected boolean isDocumentChanged(Intent intent) {
        return ACTION_DOCUMENT_CHANGED.equals(intent.getAction());
    }

    protected boolean isInAppNotificationFired(Intent intent) {
        return ACTION_IN_APP_NOTIFICATION.equals(intent.getAction());
    }

    protected boolean isWebViewNotificationFired(Intent intent) {
        return ACTION_WEBVIEW_NOTIFICATION.equals(intent.getAction());
    }

    protected HashMap<String, Object> getChangedDocument(Intent intent) {
        return mapExtra(intent, EXTRA_DOCUMENT);
    }

    /** The notification's name; a web view notification has none and goes by its action. */
    protected String getInAppNotificationName(Intent intent) {
        String name = intent.getStringExtra(EXTRA_NOTIFICATION_NAME);
        return name != null ? name : intent.getAction();
    }

    protected HashMap<String, Object> getInAppNotificationData(Intent intent) {
        return mapExtra(intent, EXTRA_NOTIFICATION_DATA);
    }

    protected HashMap<String, Object> getWebViewNotificationData(Intent intent) {
        return mapExtra(intent, EXTRA_WEBVIEW_DATA);
    }

    /** The map held under the key, or an empty one when there is none. */
    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> mapExtra(Intent intent, String key) {
        Object value = intent.getSerializableExtra(key);
        return value instanceof HashMap ? (HashMap<String, Object>) value : new HashMap<>();
    }
}
