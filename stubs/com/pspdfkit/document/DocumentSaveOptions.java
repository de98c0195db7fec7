package com.pspdfkit.document;

/**
 * Stand-in for PSPDFKit's save options (see README).
 */
public class DocumentSaveOptions {
}
