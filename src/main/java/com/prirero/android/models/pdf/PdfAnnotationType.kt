package com.prirero.android.models.pdf

/** The annotation types stored with a PDF document, as their "type" field names them. */
enum class PdfAnnotationType(val stringValue: String) {
    HIGHLIGHT("highlight"),
    TEXT("text")
}
