package com.pspdfkit.configuration.page;

/**
 * Stand-in for PSPDFKit's PageFitMode (see README): how a page is fitted into the view.
 */
public enum PageFitMode {
    FIT_TO_SCREEN
}
