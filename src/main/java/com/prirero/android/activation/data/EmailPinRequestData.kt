package com.prirero.android.activation.data

/** What a PIN check sends: the digits typed, the temporary token of the email step, and the extra form's values. */
data class EmailPinRequestData(
    val pinDigits: String,
    val temporaryPinToken: String,
    val formValues: Map<String, String>,
)
