package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PSPDFKit's search result highlighter (see README): keeps the search results and the
 * selected one for the pages they lie on.
 */
public class SearchResultHighlighter extends PdfDrawableProvider {
    private final List<SearchResult> searchResults = new ArrayList<>();
    private SearchResult selectedSearchResult;

    public SearchResultHighlighter(Context context) {
    }

    public synchronized void addSearchResults(List<SearchResult> results) {
        searchResults.addAll(results);
    }

    public synchronized void setSelectedSearchResult(SearchResult result) {
        selectedSearchResult = result;
    }

    public synchronized void clearSearchResults() {
        searchResults.clear();
        selectedSearchResult = null;
    }
}
