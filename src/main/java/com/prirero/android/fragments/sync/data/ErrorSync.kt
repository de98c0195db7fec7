package com.prirero.android.fragments.sync.data

/**
 * The sync failed: the error code shown to the user and the translation key of its message.
 */
data class ErrorSync(val uiErrorCode: Int, val i18nKey: String) : SyncEvent(SyncEventType.ERROR)
