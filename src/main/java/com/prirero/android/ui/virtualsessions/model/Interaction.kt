package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Who is watching a live stream and the reactions counted so far. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(val viewers: Viewers? = null, val reactions: Reactions? = null) {
    /** The viewers of a live stream, each as the server describes them, and how many there are. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Viewers(
        val participants: List<Participant> = emptyList(),
        val length: Int? = null,
        val count: Int? = null
    )
}
