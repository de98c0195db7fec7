package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** An invitation to an event, with the code it is activated by; it may hold further invitations. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Invitation(
    val actcode: String = "",
    val eid: String? = null,
    val pid: String? = null,
    val invitations: List<Invitation>? = null
)
