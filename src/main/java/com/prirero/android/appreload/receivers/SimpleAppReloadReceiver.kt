package com.prirero.android.appreload.receivers

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * A reload receiver with one hook per broadcast: a changed document, an in-app notification with
 * its name and data, and a web view notification. Each hook reloads by default, through
 * [onReloadTriggered].
 */
abstract class SimpleAppReloadReceiver : BaseAppReloadReceiver() {

    override fun handleReloadIntent(intent: Intent) {
        when {
            isDocumentChanged(intent) -> onDocumentChanged(getChangedDocument(intent))
            isInAppNotificationFired(intent) ->
                onNotificationData(getInAppNotificationName(intent).orEmpty(), getInAppNotificationData(intent))
            isWebViewNotificationFired(intent) -> onNotify()
        }
    }

    /** Receivers that reload for every broadcast override this; others leave it doing nothing. */
    open fun onReloadTriggered() = Unit

    open fun onDocumentChanged(changedDoc: HashMap<String, Any>) = onReloadTriggered()

    open fun onNotify() = onReloadTriggered()

    open fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) = onReloadTriggered()
}
