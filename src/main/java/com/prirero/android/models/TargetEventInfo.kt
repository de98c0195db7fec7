package com.prirero.android.models

import com.prirero.android.domain.data.model.PrireRoEvent
import java.io.Serializable

/**
 * The event (and the person activated in it) that a notification or script leads to.
 */
open class TargetEventInfo(var eventId: String? = null, var personId: String? = null) : Serializable {

    constructor(event: PrireRoEvent) : this(event.eid, event.pid)
}
