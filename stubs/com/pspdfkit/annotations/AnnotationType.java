package com.pspdfkit.annotations;

/**
 * Stand-in for PSPDFKit's annotation types (see README): the two the app stores.
 */
public enum AnnotationType {
    NOTE,
    HIGHLIGHT
}
