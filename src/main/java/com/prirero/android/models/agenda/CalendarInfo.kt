package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** The agenda's calendar: its days, and the calendar index of the day shown first (kept on paging). */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarInfo : Serializable {
    var days: List<DayInfo> = emptyList()
    @JsonProperty("selected_day")
    var selectedDay: Int = 0
}
