package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.RenderableNavDoc
import java.io.Serializable

/**
 * The new meeting screen: the meeting it edits (none for a new one), whether recipients are searched
 * on the server as typed, the list the durations come from, and the script its action button runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MeetingNavDoc : RenderableNavDoc() {
    var meetingData: MeetingData? = null
    var isSearchOnDemand: Boolean = false
    var durationsList: RenderableNavDoc? = null
    var actions: Actions = Actions()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : Serializable {
        var actionButton: AppScriptInfo = AppScriptInfo()
    }
}
