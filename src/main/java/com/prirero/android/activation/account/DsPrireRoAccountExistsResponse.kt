package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Answer of the account check: whether an account exists for the email. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsPrireRoAccountExistsResponse(var exists: Boolean = false)
