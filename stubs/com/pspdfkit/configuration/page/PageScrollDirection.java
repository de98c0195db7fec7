package com.pspdfkit.configuration.page;

/**
 * Stand-in for PSPDFKit's PageScrollDirection (see README): the direction in which pages follow each other.
 */
public enum PageScrollDirection {
    HORIZONTAL
}
