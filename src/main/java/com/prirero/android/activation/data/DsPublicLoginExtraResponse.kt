package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Answer of a public login or a token revocation: a redirect url whose query carries the activation, or empty. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsPublicLoginExtraResponse(var url: String = "")
