package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Answer of a password-recovery request: ok once the recovery mail was sent. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsAccountLoginPasswordRecoveryResponse(var ok: Boolean = false)
