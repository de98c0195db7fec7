package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.Date;

/**
 * Stand-in for PSPDFKit's annotation (see README): an annotation of a type on a page, with its
 * bounding box, contents, colour and creation date.
 */
public abstract class Annotation {
    private final int pageIndex;
    private final RectF boundingBox;
    private final Date createdDate = new Date();
    private String contents;
    private int color;

    protected Annotation(int pageIndex, RectF boundingBox) {
        this.pageIndex = pageIndex;
        this.boundingBox = boundingBox;
    }

    public abstract AnnotationType getType();

    public int getPageIndex() {
        return pageIndex;
    }

    /** Copies the bounding box into outRect, or into a new rectangle when outRect is null. */
    public RectF getBoundingBox(RectF outRect) {
        RectF box = outRect == null ? new RectF() : outRect;
        box.set(boundingBox);
        return box;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
