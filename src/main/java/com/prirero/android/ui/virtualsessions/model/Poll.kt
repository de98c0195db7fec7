package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The poll running in a live stream and the id of the answer this user gave, if any. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(val pollExecution: PollExecution? = null, val userAnswer: String? = null)
