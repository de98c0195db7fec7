package com.pspdfkit.datastructures;

import android.graphics.RectF;

import java.util.List;

/**
 * Stand-in for PSPDFKit's text block (see README): the rectangles a piece of text covers on a page.
 */
public class TextBlock {
    public final List<RectF> pageRects;

    public TextBlock(List<RectF> pageRects) {
        this.pageRects = pageRects;
    }
}
