package com.prirero.android.appreload;

import android.content.IntentFilter;

import com.prirero.android.utils.ReloadTriggers;

/**
 * Matches the app's reload broadcasts (changed documents, in-app and web view notifications) for a
 * receiver whose reload triggers name the documents and notifications it reloads on; the receiver
 * checks the names itself.
 */
public class AppReloadFilter extends IntentFilter {

    public AppReloadFilter(ReloadTriggers triggers) {
        addAction(BaseAppReloadReceiver.ACTION_DOCUMENT_CHANGED);
        addAction(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION);
        addAction(BaseAppReloadReceiver.ACTION_WEBVIEW_NOTIFICATION);
    }
}
