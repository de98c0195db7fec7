package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.utils.PdfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PSPDFKit's highlight (see README): the rectangles of highlighted text on a page.
 */
public class HighlightAnnotation extends Annotation {
    private final List<RectF> rects;

    public HighlightAnnotation(int pageIndex, List<RectF> rects) {
        super(pageIndex, PdfUtils.createPdfRectUnion(rects));
        this.rects = new ArrayList<>(rects);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.HIGHLIGHT;
    }

    public List<RectF> getRects() {
        return rects;
    }

    /** Android's PdfRenderer reads no text, so the stand-in knows no highlighted text. */
    public String getHighlightedText() {
        return "";
    }
}
