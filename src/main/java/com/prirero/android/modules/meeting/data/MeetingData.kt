package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** An existing meeting the new meeting screen edits: its id, texts, start (epoch seconds), duration and participants' person data. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingData : Serializable {
    var meetingId: String = ""
    var title: String? = null
    var location: String? = null
    var notes: String? = null
    var startTime: Long? = null
    var duration: Duration? = null
    var participants: List<Map<String, Any?>> = emptyList()

    /** The chosen entry of the screen's durations list, by its value. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Duration : Serializable {
        var value: Int = 0
    }
}
