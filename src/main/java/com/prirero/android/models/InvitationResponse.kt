package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** An account's invitations, and the categories its events are grouped in. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InvitationResponse(
    val account: String = "",
    val invitations: List<Invitation> = emptyList(),
    val categories: List<Category> = emptyList()
) {
    /** A group of events in the event list. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Category(val id: String? = null, val name: String? = null)
}
