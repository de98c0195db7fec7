package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One viewer of a live stream: who it is (pid), the name it shows (none when anonymous) and the
 * line under the name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Participant(
        val pid: String = "",
        val participant: String? = null,
        val subtitle: String? = null
)
