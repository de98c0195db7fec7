package com.pspdfkit.document.search;

import com.pspdfkit.datastructures.TextBlock;

/**
 * Stand-in for PSPDFKit's search result (see README): a found text block on a page.
 */
public class SearchResult {
    public final int pageIndex;
    public final TextBlock textBlock;

    public SearchResult(int pageIndex, TextBlock textBlock) {
        this.pageIndex = pageIndex;
        this.textBlock = textBlock;
    }
}
