package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Answer of the password check: whether the password is strong enough, and why not. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsAccountLoginPasswordCheckResponse(var ok: Boolean = false, var message: String? = null)
