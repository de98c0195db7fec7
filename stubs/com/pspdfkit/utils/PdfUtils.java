package com.pspdfkit.utils;

import android.graphics.RectF;

import java.util.List;

/**
 * Stand-in for PSPDFKit's PDF helpers (see README).
 */
public final class PdfUtils {
    private PdfUtils() {
    }

    /** The smallest rectangle that holds all the given ones (PDF rectangles: top above bottom). */
    public static RectF createPdfRectUnion(List<RectF> rects) {
        RectF union = null;
        for (RectF rect : rects) {
            if (union == null) {
                union = new RectF(rect);
            } else {
                union.left = Math.min(union.left, rect.left);
                union.right = Math.max(union.right, rect.right);
                union.top = Math.max(union.top, rect.top);
                union.bottom = Math.min(union.bottom, rect.bottom);
            }
        }
        return union == null ? new RectF() : union;
    }
}
