package com.prirero.android.legalrequirements.data

/** The HTML of one legal document in one language. */
data class CachedLegalDocumentData(
    val language: String = "",
    val htmlContent: String = ""
)
