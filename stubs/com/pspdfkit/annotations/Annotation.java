package com.pspdfkit.annotations;

/**
 * Stand-in for PSPDFKit's annotation (see README): an annotation of a type on a page.
 */
public abstract class Annotation {
    private final int pageIndex;

    protected Annotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public abstract AnnotationType getType();

    public int getPageIndex() {
        return pageIndex;
    }
}
