package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent

/** A meeting block: where and when (epoch seconds, zero when unset), the request's status and who takes part. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingContent : BlockContent() {
    var location: String? = null
    var status: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var participants: List<MeetingParticipant> = emptyList()

    @get:JsonIgnore
    val title: String
        get() = titleText
}
