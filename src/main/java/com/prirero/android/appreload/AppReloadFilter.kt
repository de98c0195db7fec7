package com.prirero.android.appreload

import android.content.IntentFilter
import com.prirero.android.utils.ReloadTriggers

/**
 * What a reload receiver listens to: document changes, in-app and web view notifications, and each
 * of the screen's reload triggers, which are broadcast under their own names.
 */
class AppReloadFilter(triggers: ReloadTriggers) : IntentFilter() {
    init {
        addAction(BaseAppReloadReceiver.ACTION_DOCUMENT_CHANGED)
        addAction(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION)
        addAction(BaseAppReloadReceiver.ACTION_WEBVIEW_NOTIFICATION)
        triggers.forEach { addAction(it) }
    }
}
