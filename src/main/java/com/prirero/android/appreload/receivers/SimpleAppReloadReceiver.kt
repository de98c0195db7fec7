package com.prirero.android.appreload.receivers

import o.DocumentReloadReceiver

/**
 * A [DocumentReloadReceiver] whose callbacks each reload by default, through [onReloadTriggered].
 */
abstract class SimpleAppReloadReceiver : DocumentReloadReceiver() {

    /** Receivers that reload for every broadcast override this; others leave it doing nothing. */
    open fun onReloadTriggered() = Unit

    override fun onDocumentChanged(changedDoc: HashMap<String, Any>) = onReloadTriggered()

    override fun onNotify() = onReloadTriggered()

    override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) = onReloadTriggered()
}
