package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.Invitation

/** Answer of a third-party login: the account it signed in, its invitations, and an optional redirect url. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TplInvitationResponse(
    var accountName: String = "",
    var url: String? = null,
    var invitations: List<Invitation>? = null,
)
