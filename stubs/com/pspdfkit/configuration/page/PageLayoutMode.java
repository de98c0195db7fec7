package com.pspdfkit.configuration.page;

/**
 * Stand-in for PSPDFKit's PageLayoutMode (see README): how many pages are shown side by side.
 */
public enum PageLayoutMode {
    SINGLE
}
