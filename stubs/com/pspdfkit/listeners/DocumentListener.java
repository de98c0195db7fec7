package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

/**
 * Stand-in for PSPDFKit's document listener (see README): told when the viewer's document has
 * loaded or failed to, when a page is tapped and when the shown page changes.
 */
public interface DocumentListener {
    default void onDocumentLoaded(PdfDocument document) {
    }

    default void onDocumentLoadFailed(Throwable exception) {
    }

    /** Returns true when the tap was handled. */
    default boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }

    default void onPageChanged(PdfDocument document, int pageIndex) {
    }
}
