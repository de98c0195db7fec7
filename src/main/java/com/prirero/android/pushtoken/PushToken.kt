package com.prirero.android.pushtoken

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The id the server gives an event's push registration; kept to unregister it later. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PushToken(val pushTokenId: String = "")
