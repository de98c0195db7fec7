package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A poll run in a live stream, as the server reports it: its id names the results, its question
 * and answers fill the poll dialog, and the votes show once the results are released.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollExecution(
    val id: String = "",
    val question: String? = null,
    val answers: List<PollAnswer> = emptyList(),
    @JsonProperty("results_released") val resultsReleased: Boolean = false
)
