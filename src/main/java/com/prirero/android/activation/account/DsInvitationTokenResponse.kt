package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Answer of a sign-in or a PIN check: the invitation token, or the server's error message. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsInvitationTokenResponse(var token: String = "", var error: String? = null)
