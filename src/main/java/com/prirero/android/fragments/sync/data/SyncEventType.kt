package com.prirero.android.fragments.sync.data

/**
 * The steps of a sync the screen reacts to.
 */
enum class SyncEventType {
    START_ACTIVATION,
    EVENT_LOADING,
    EVENT_LOADING_COMPLETE,
    ERROR
}
