package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The annotations stored for a PDF document, as the server returns them. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationDocument(
    val annotations: List<PdfAnnotation> = emptyList()
)
