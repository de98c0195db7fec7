package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A live stream's state when a viewer joins: the poll running then, if any. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState(val poll: Poll? = null)
