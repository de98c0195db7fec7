package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One answer a poll offers: its id (sent back as the vote), its text, whether it is the right one and, once results are out, its votes. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollAnswer(
        val id: String = "",
        val text: String = "",
        @JsonProperty("is_correct") val isCorrect: Boolean = false,
        val votes: Int? = null
)
