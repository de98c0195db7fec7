package com.prirero.android.fragments.sync.data

import com.prirero.android.models.navdoc.NavDoc

/**
 * The event is loaded; document is the nav document its home screen opens with.
 */
data class LoadingCompleteSync(val document: NavDoc) : SyncEvent(SyncEventType.EVENT_LOADING_COMPLETE)
