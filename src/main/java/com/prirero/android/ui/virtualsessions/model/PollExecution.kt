package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A poll run in a live stream, as the server reports it after an answer; its id names the results. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollExecution(val id: String = "")
