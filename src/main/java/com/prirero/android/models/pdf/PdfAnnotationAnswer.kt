package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The server's answer to a saved annotation: whether the document was created, and its id. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationAnswer(
    @JsonProperty("document_status") val documentStatus: String? = null,
    @JsonProperty("document_id") val documentId: String? = null
)
