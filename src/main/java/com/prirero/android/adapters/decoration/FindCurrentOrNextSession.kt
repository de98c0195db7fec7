package com.prirero.android.adapters.decoration

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter

/**
 * The id of the first loaded session that has not ended yet (the one running now, or else the
 * next one), or null when every loaded session is over or has no end time.
 */
fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(now: Long = System.currentTimeMillis()): String? =
    snapshot().items.firstOrNull { row -> row.endTimestamp?.let { it > now } == true }?.id
