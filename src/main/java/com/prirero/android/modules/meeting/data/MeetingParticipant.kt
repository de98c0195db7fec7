package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** One person of a meeting: the avatar shown for them, or their initials without one. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingParticipant {
    var imageUrl: String = ""
    var name: String = ""
    var lastName: String = ""
    var fullName: String = ""
}
