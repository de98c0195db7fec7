package com.prirero.android.lock.data

/** Which lock screen to show: the one that unlocks, or the one that sets a new lock. */
enum class LockCommand {
    SHOW_LOCK,
    SHOW_SET_LOCK
}
