package com.prirero.android.appreload

import android.content.IntentFilter
import com.prirero.android.utils.ReloadTriggers

/**
 * What a reload receiver listens to: document changes, in-app notifications, and each of the
 * screen's reload triggers, which are broadcast under their own names. A web view notification
 * (`webview:notify`) is heard only where a trigger names it: the web view screen takes it through a
 * receiver of its own, and every other screen would reload on each one.
 */
class AppReloadFilter(triggers: ReloadTriggers) : IntentFilter() {
    init {
        addAction(BaseAppReloadReceiver.ACTION_DOCUMENT_CHANGED)
        addAction(BaseAppReloadReceiver.ACTION_IN_APP_NOTIFICATION)
        triggers.forEach { addAction(it) }
    }
}
