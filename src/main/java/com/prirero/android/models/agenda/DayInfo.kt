package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** One day of the agenda's day picker, as the calendar data sends it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DayInfo(
    @JsonProperty("date") val date: Int = 0,
    @JsonProperty("day_of_week") val dayOfWeek: String = "",
    @JsonProperty("accessibility_text") val accessibilityText: String = "",
    @get:JsonProperty("enabled") @param:JsonProperty("enabled") val isEnabled: Boolean = true,
    /** Sent with the day's first page of sessions. */
    @JsonProperty("pagination_info") val paginationInfo: Map<String, Any?>? = null
) : Serializable
