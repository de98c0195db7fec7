package com.prirero.android.eventlist

/**
 * Addresses of event images on the event's node.
 */
object ImageUrls {
    /** The image of event eid, under the node's API base (which ends with a slash). */
    @JvmStatic
    fun build(apiBase: String, eid: String?): String = "${apiBase}eid/$eid/image"
}
