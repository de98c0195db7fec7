package com.prirero.android.fragments.sync.data

/**
 * How a sync (event activation) was started: from the event list or not, for an invitation or
 * not. Built by chaining, starting from the defaults: `SyncParams.isAnInvitation(true).openedFromEventList(false)`.
 */
data class SyncParams(val isOpenedFromTheEventList: Boolean = false, val isInvitation: Boolean = false) {

    fun openedFromEventList(openedFromEventList: Boolean) = copy(isOpenedFromTheEventList = openedFromEventList)

    fun isAnInvitation(invitation: Boolean) = copy(isInvitation = invitation)

    companion object {
        /** The defaults: not opened from the event list, not an invitation. */
        @JvmField
        val INSTANCE = SyncParams()

        fun openedFromEventList(openedFromEventList: Boolean) = INSTANCE.openedFromEventList(openedFromEventList)

        fun isAnInvitation(invitation: Boolean) = INSTANCE.isAnInvitation(invitation)
    }
}
