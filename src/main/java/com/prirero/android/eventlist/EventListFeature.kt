package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo

/**
 * What the event list shows: its rows and the search text they were filtered with.
 */
data class EventListFeature(val events: List<EventRowInfo>, val query: String = "")
