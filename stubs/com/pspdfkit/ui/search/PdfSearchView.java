package com.pspdfkit.ui.search;

import com.pspdfkit.document.search.SearchResult;

import java.util.List;

/**
 * Stand-in for PSPDFKit's search view listener (see README).
 */
public interface PdfSearchView {
    interface Listener {
        void onSearchCleared();

        void onSearchResultSelected(SearchResult result);

        void onMoreSearchResults(List<SearchResult> results);
    }
}
