package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Answer of a password change made with a recovery token: ok once the new password is set. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsAccountLoginRecoveryResponse(var ok: Boolean = false)
