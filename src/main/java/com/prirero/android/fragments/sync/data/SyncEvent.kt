package com.prirero.android.fragments.sync.data

/**
 * One step of a sync, posted through LiveData: its content is handed out once, so a step is not
 * handled again when the screen re-subscribes.
 */
open class SyncEvent(val type: SyncEventType) {
    private var handled = false

    /** This event the first time it is asked for, then null. */
    fun getContentIfNotHandled(): SyncEvent? {
        if (handled) return null
        handled = true
        return this
    }
}
