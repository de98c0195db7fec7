package com.pspdfkit.ui.drawable;

/**
 * Stand-in for PSPDFKit's provider of drawables laid over the pages (see README).
 */
public abstract class PdfDrawableProvider {
}
