package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * A tab's badge as its data source gives it: the count, and whether a count of zero still shows
 * an empty badge.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Badge(val badge: Int = 0, val displayEmptyBadge: Boolean = false) : Serializable
