package com.pspdfkit.annotations;

import android.graphics.RectF;

/**
 * Stand-in for PSPDFKit's note (see README): a note with its text at a place on a page; the
 * stand-in draws no icon.
 */
public class NoteAnnotation extends Annotation {
    public NoteAnnotation(int pageIndex, RectF rect, String contents, String iconName) {
        super(pageIndex, rect);
        setContents(contents);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.NOTE;
    }
}
